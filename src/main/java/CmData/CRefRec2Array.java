/*
 * Keeps CRefRec2 entries in a Vector and finds them by a linear scan on the name-and-group pair.
 */
package CmData;

import java.io.Serializable;
import java.util.Vector;

/**
    CRefRec2の配列クラス。
*/
public class CRefRec2Array implements Serializable
{
	private Vector mArray = new Vector();

	public void add(CRefRec2 el) {
		mArray.add(el);
	}

	public int size() { return mArray.size(); }

	public String[] getByMeishoRtnIDs(String meisho, String group) {
		CRefRec2[] recArray = getByMeisho(meisho, group);
		// Returns null, not an empty array, when nothing matches.
		if (recArray == null || recArray.length == 0) return null;

		int size = recArray.length;
		String[] id = new String[size];
		for (int i = 0; i < size; i ++) {
			id[i] = recArray[i].ID;
		}
		return id;
	}

	// 名称とグループの複合キーで検索
	public CRefRec2[] getByMeisho(String meisho, String group) {

		Vector v = new Vector();
		for  (int i = 0, max = mArray.size(); i < max; i ++) {
			CRefRec2 el = (CRefRec2)mArray.get(i);
			if (el.equalsByMeisho(meisho, group)) {
				v.add(el);
			}
		}
		if (v.size() == 0) {
			// No match gives null rather than an empty array, so callers must check for null.
			return null;
		} else {
			return (CRefRec2[])v.toArray(new CRefRec2[v.size()]);
		}
	}
}
