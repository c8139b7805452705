/*
 * Suggests e-Tax items for an account name by comparing names with all whitespace, including the
 * full-width space, removed. A subclass's prepareAnalize fills m_candidates from one usage class
 * of the loaded item data. getPreferEtaxItems then scans only those candidates, optionally limited
 * to items below a parent item. prepareAnalize has to run after setData, because until it does
 * m_candidates is the empty array it was initialised with and no name ever matches.
 */
package AcData;

import CmData.CRefArray;

import java.util.Vector;

/**
 * e-Tax項目の自動関連付けの補助。名称を比べて、候補のe-Tax項目を推奨する。
 */
public abstract class CEtaxItemsHelper extends CEtaxItems {
	/** 候補の項目 */
	protected CRefArray m_candidates = new CRefArray();

	/** 候補の項目を用意する（setDataの後に呼ぶ） */
	public abstract void prepareAnalize();

	/** 比較用に名称を正規化する（空白を除く） */
	protected static String normalize(String s) {
		// A null name becomes the empty string, which getPreferEtaxItems treats as "nothing to
		// match" and answers with null.
		if (s == null) return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// For example, "売上 高" with a half-width or full-width space becomes "売上高", so spacing
			// differences never block a match.
			if (!Character.isWhitespace(c) && c != '　') sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * 名称に合う候補を、名称が一致するもの、互いに含むものの順で返す。無ければnull。
	 * @param oyaEtaxID 親項目ID（0は全候補）
	 * @param name 名称
	 * @param etaxVersion e-Taxのバージョン（項目データはsetDataで受けた一つのバージョンのもの）
	 */
	public CEtaxItemRec[] getPreferEtaxItems(int oyaEtaxID, String name, int etaxVersion) {
		if (m_data == null) return null;
		String key = normalize(name);
		if (key.length() == 0) return null;
		Vector same = new Vector();
		Vector part = new Vector();
		// A parent ID of 0 means no filter; a non-zero ID that getRefRec cannot resolve gives
		// null, which also disables the filter.
		CEtaxItemRec oya = (oyaEtaxID == 0) ? null : getRefRec(oyaEtaxID);
		for (int i = 0; i < m_candidates.size(); i++) {
			CEtaxItemRec rec = (CEtaxItemRec)m_candidates.get(i);
			// Candidates whose descendantLevel under the parent is 0 or less are left out, so only
			// items placed below the parent are offered.
			if (oya != null && descendantLevel(oya, rec) <= 0) continue;
			String n = normalize(rec.getEtaxName());
			if (n.length() == 0) continue;
			// Exact matches go to one list, and containment in either direction goes to the other.
			// For example, key "売上" and item name "売上高" is a partial match.
			if (n.equals(key)) same.add(rec);
			else if (n.indexOf(key) >= 0 || key.indexOf(n) >= 0) part.add(rec);
		}
		// Appending the partial matches after the exact ones puts every exact match first, with
		// each group kept in candidate order.
		same.addAll(part);
		if (same.size() == 0) return null;
		return (CEtaxItemRec[])same.toArray(new CEtaxItemRec[same.size()]);
	}

	/** 決算書の勘定科目の関連付け（候補は決算書の項目） */
	public static class CKamokuHelper extends CEtaxItemsHelper {
		public void prepareAnalize() {
			m_candidates = getArray(USEKBN_KESSANSHO);
		}
	}

	/** 株主資本等変動計算書の変動事由の関連付け（候補は変動事由の項目） */
	public static class CHendoYoinHelper extends CEtaxItemsHelper {
		public void prepareAnalize() {
			m_candidates = getArray(USEKBN_HENDOJIYU);
		}
	}
}
