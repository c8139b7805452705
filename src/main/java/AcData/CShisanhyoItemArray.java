/*
 * Holds the ordered rows of a trial balance and answers lookups by system code: a head row with a
 * positive code opens a block that ends at the first later total row of the same level. The
 * constructor gives every row a balance-sheet flag taken from the nearest coded row at or above
 * it. getSubArray and its sub-table variants (code plus 50) pick the rows of one block to show.
 * They use each row's m_info field as a temporary mark and clear it again before returning. The
 * head and total lookups also rewrite the row's balance-sheet flag from the code they were given.
 */
package AcData;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * 試算表の内部データ。
 */
public class CShisanhyoItemArray implements Serializable {
	
	/**
	 * Rows in display order; the constructor keeps the caller's array itself, and the methods
	 * below change rows in place.
	 */
	CShisanhyoItem[] m_items;
	
	/**
	 * Callback that decides whether a row counts as holding a value when its display class is 1.
	 */
	public interface IHasValue {
		public boolean itemHasValue(CShisanhyoItem item);
	}
	
	public CShisanhyoItemArray(CShisanhyoItem[] items) {
		m_items = items;
        // Rows before the first non-zero code are treated as balance sheet; a row with code 0
        // keeps the flag of the last coded row above it.
        boolean isBS = true;
		for (int i = 0; i < m_items.length; ++i) {
			CShisanhyoItem item = m_items[i];
    		if (item.m_systemCD != 0)
    			isBS = CShisanhyoItem.isBS(item.m_systemCD);
			item.m_isBS = isBS;
		}
	}
	
	public int size() {
		return m_items.length;
	}

	public CShisanhyoItem get(int i) {
		return m_items[i];
	}
	
	/**
	 * システム項目を、システムコードの昇順に並んだ配列として取得する。
	 * @return すべてのシステム項目を昇順に並べたベクトル。
	 */
	public Vector getSystemItemHeads() {
		Vector v = new Vector();
		int size = size();
		for (int i = 0; i < size; ++i) {
			CShisanhyoItem head = get(i);
			if (head.m_systemCD > 0) {
				v.add(head);
			}
		}
		// Sorted through an array and copied back so the Vector ends up in ascending-code order.
		CShisanhyoItem[] items = (CShisanhyoItem[]) v.toArray(new CShisanhyoItem[0]);
		Arrays.sort(items, new CComparatorBySystemCD());
		v.clear();
		for (int i = 0; i < items.length; i++)
			v.add(items[i]);
		return v;
	}

	private class CComparatorBySystemCD implements Comparator {
		public int compare(Object o1, Object o2) {
			CShisanhyoItem item1 = (CShisanhyoItem) o1;
			CShisanhyoItem item2 = (CShisanhyoItem) o2;
			// システムコードの昇順にソート
			return item1.m_systemCD - item2.m_systemCD;
		}
		public boolean equals(Object obj) {
			return true;
		}
	};
	
	/**
	 * システムコードが systemCD の項目の内訳を、並び順のままベクトルとして取得する。
	 * 内訳科目には、hasValue が true を返す内訳科目のみが返る。
	 * hasValue が true を返す内訳科目の所属(内訳小計等)も表示対象になる。
	 * @param systemCD システムコード。
	 * @param hasValue 内訳科目が値を持っているかどうかを判定する callback。
	 * @param keisanJoken 計算条件。
	 * @return 表示対象の内訳科目を並べたベクトル。
	 */
	public Vector getSubArray(int systemCD, IHasValue hasValue, boolean keisanJoken) {
		// If the code is missing, or its row is not a head, the end index is -1 and the result is
		// empty; otherwise both the head and its total row are left out of the range.
		int index = indexOf(systemCD);
		return getSubArrayX(index + 1, getGokeiIndex(index), hasValue, keisanJoken);
	}

	/**
	 * items[fromIndex .. toIndex) からhasValueがtrueを返す内訳科目のみを取り出す。
	 * 内訳科目の所有物になる集計科目も取り出される。
	 * 表示区分 m_hyoji は、2 なら常に表示、1 なら値がある場合に表示、0 は keisanJoken が true の場合に 1 として扱う。
	 * @param fromIndex 検索範囲の開始インデックス。
	 * @param toIndex 検索範囲の終了インデックス(この位置は含まない)。
	 * @param hasValue 内訳科目が値を持っているかどうかを判定する callback;
	 * @param keisanJoken 計算条件。
	 * @return 表示対象の内訳科目を並べたベクトル。
	 */
	private Vector getSubArrayX(int fromIndex, int toIndex, IHasValue hasValue, boolean keisanJoken) {
		// Per-level count of rows marked visible, and the open head at each level; the level index
		// must stay below 20.
		int[] valuesInLevel = new int[20];
		CShisanhyoItem[] headInLevel = new CShisanhyoItem[20];
		// The level counter starts at 0 for the block's contents, whatever the outer head's own
		// level is.
		int level = 0;
		for (int i = fromIndex; i < toIndex; ++i) {
			CShisanhyoItem item = m_items[i];
			// Clear any stale mark so only rows decided in this pass are collected.
			item.m_info = null;
			int hyoji = item.m_hyoji;
			if (hyoji == 0 && keisanJoken == true)
				hyoji = 1;
			switch (item.m_itemType) {
			case CShisanhyoItem.ITEMTYPE_KAMOKU:
            case CShisanhyoItem.ITEMTYPE_SANSHO:
            case CShisanhyoItem.ITEMTYPE_SANSHOKEINASHI:
				// Detail rows are shown always for class 2, or for class 1 when the callback
				// reports a value; each shown row counts toward its enclosing level.
				if (hyoji == 2 || (hyoji == 1 && hasValue.itemHasValue(item) == true)) {
					item.m_info = "表示";
					valuesInLevel[level]++;
        		}
				break;
			case CShisanhyoItem.ITEMTYPE_HEAD:
				// 集計の見出し行
				level = item.m_level + 1;
				valuesInLevel[level] = 0;
				if (hyoji >= 2) {
					item.m_info = "表示";
					valuesInLevel[level - 1]++;
				}
				headInLevel[level] = item;
				break;
            case CShisanhyoItem.ITEMTYPE_GOKEI:
            	// 合計行
            	if (level != (item.m_level + 1)) {
            		Thread.currentThread();
            		Thread.dumpStack();
            	}
				// A total is shown when any row inside its group was shown, even if its own value
				// is zero. Example: head class 1, one detail with a value, total class 1: the
				// detail raises valuesInLevel[1] to 1, so total and head are both marked and the
				// result is head, detail, total.
				if (hyoji == 2 || (hyoji == 1 && (valuesInLevel[level] > 0 || hasValue.itemHasValue(item) == true))) {
					item.m_info = "表示";
					valuesInLevel[level - 1]++;
        		}
				// The head's visibility is decided only here, once its children are known, using
				// the head's own class but the total row's value.
				hyoji = headInLevel[level].m_hyoji;
				if (hyoji == 0 && keisanJoken == true)
					hyoji = 1;
				if (hyoji == 2 || (hyoji == 1 && (valuesInLevel[level] > 0 || hasValue.itemHasValue(item) == true))) {
					headInLevel[level].m_info = "表示";
            		valuesInLevel[level - 1]++;
				}
				// Close the group by returning to the total's level.
				level = item.m_level;
				break;
            // Type code 3 applies the same rules as a total but leaves the level unchanged, so
            // following rows stay inside the group.
            case 3:
            	if (level != (item.m_level + 1)) {
            		Thread.currentThread();
            		Thread.dumpStack();
            	}
				if (hyoji == 2 || (hyoji == 1 && (valuesInLevel[level] > 0 || hasValue.itemHasValue(item)))) {
					item.m_info = "表示";
					valuesInLevel[level - 1]++;
				}
				hyoji = headInLevel[level].m_hyoji;
				if (hyoji == 0 && keisanJoken == true)
					hyoji = 1;
				// 内訳科目またはKEIをもつ場合に表示
				if (hyoji == 2 || (hyoji == 1 && (valuesInLevel[level] > 0 || hasValue.itemHasValue(item)))) {
					headInLevel[level].m_info = "表示";
					valuesInLevel[level - 1]++;
        		}
				break;
			}
		}
		Vector v = new Vector();
		// 表示対象としてマークされた科目を取り出し、マークを消す。
		for (int i = fromIndex; i < toIndex; ++i) {
			CShisanhyoItem item = m_items[i];
			if (item.m_info != null) {
				v.add(item);
				item.m_info = null;
			}
		}
		return v;
	}
	
	/**
	 * システムコードが systemCD の副表を処理対象として getSubArray を行う。
	 * @param systemCD システムコード。
	 * @param hasValue 内訳科目が値を持っているかどうかを判定する callback。
	 * @param keisanJoken 計算条件。
	 * @return 表示対象の内訳科目を並べたベクトル。
	 */
	public Vector getFukuhyoSubArray(int systemCD, IHasValue hasValue, boolean keisanJoken) {
		// Sub-table rows use the system code offset by 50.
		return getSubArray(50 + systemCD, hasValue, keisanJoken);
	}

	/**
	 * システムコードが systemCD の項目のデータ部分を取得する。
	 * @param systemCD システムコード。
	 * @return システムコードが systemCD の項目のデータ部分。
	 */
	public CShisanhyoItem getHeadRec(int systemCD) {
		int index = indexOf(systemCD);
		// Overwrites the row's balance-sheet flag from the requested code; a code that is not
		// found gives index -1 and the access throws ArrayIndexOutOfBoundsException.
		m_items[index].m_isBS = CShisanhyoItem.isBS(systemCD);
		return m_items[index];
	}
	
	/**
	 * システムコードが systemCD の副表を処理対象とした場合の項目のデータ部分を取得する。
	 * @param systemCD システムコード。
	 * @return システムコードが systemCD の項目のデータ部分。
	 */
	public CShisanhyoItem getFukuhyoHeadRec(int systemCD) {
		return getHeadRec(50 + systemCD);
	}
	
	/**
	 * システムコードが systemCD で項目を一意特定できる場合に、項目の小計部分を取得する。
	 * @param systemCD システムコード。
	 * @return システムコードが systemCD の項目の小計部分。
	 */
	public CShisanhyoItem getGokeiRec(int systemCD) {
		// A code with no head row, or a head with no matching total, yields -1 and the array
		// access throws.
		int index = getGokeiIndex(indexOf(systemCD));
		m_items[index].m_isBS = CShisanhyoItem.isBS(systemCD);
		return m_items[index];
	}
	
	/**
	 * システムコードが systemCD の副表を処理対象とした場合の項目の小計部分を取得する。
	 * @param systemCD システムコード。
	 * @return システムコードが systemCD の項目の小計部分。
	 */
	public CShisanhyoItem getFukuhyoGokeiRec(int systemCD) {
		return getGokeiRec(50 + systemCD);
	}
	
	public int getFukuhyoSize() {
		int count = 0;
		for (int i = 0; i < size(); ++i) {
			CShisanhyoItem item = get(i);
			// Rows with code 50 or more belong to sub-tables.
			if (item.m_systemCD >= 50)
				++count;
		}
		return count;
	}
	
	/**
	 * 金額がすべてゼロかを判定する。
	 * @param kingaku 金額。
	 * @return 金額がすべてゼロ、または null の場合に true。
	 */
	private boolean allZero(long[][] kingaku) {
		// A null array counts as all zero.
		if (kingaku == null)
			return true;
		for (int i = 0; i < kingaku.length; ++i) {
			long[] kn = kingaku[i];
			for (int j = 0; j < kn.length; ++j) {
				if (kn[j] != 0) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * 製造原価明細表のデータ行で勘定科目の残高があるかチェックする。
	 * @return 勘定残があればその勘定科目を返す。全てのデータ行で勘定ゼロ残の場合は null を返す。
	 */
	public CKamokuRec checkSeizoGenkaZandaka() {
		int size = size();
		for (int i = 0; i < size; ++i) {
			CShisanhyoItem item = get(i);
			// Only sub-table rows flagged as manufacturing cost are checked.
			if (item.m_systemCD < 50 || item.m_isSeizougenka == 0)
				continue;
			int systemCD = item.m_systemCD;
			// 小計金額が非ゼロである場合のみ、内訳勘定科目が全てゼロである場合をエラーとする。
			if (allZero(getGokeiRec(systemCD).m_kingaku) == false) {
				// The always-true callback with keisanJoken false selects every detail row of
				// class 1 or 2, so class 0 rows are never examined.
				Vector hasValue = getSubArray(systemCD, new IHasValue() {
					public boolean itemHasValue(CShisanhyoItem item) {
						return true;
					}
				}, false);
				int hvsize = hasValue.size();
				for (int k = 0; k < hvsize; ++k) {
					CShisanhyoItem item2 = (CShisanhyoItem) hasValue.get(k);
					if (item2.m_itemType == CShisanhyoItem.ITEMTYPE_KAMOKU) {
						if (allZero(item2.m_kingaku) == false)
							return item2.m_kamokuRec;
					}
				}
				// A non-zero total with no non-zero account detail stops here only when assertions
				// are enabled; otherwise the loop moves on to the next row.
				assert false: "集計エラー";
			}
		}
		return null;
	}

	/**
	 * 科目ID が systemCD のデータ行のインデックス番号を求める。
	 * @param systemCD
	 * @return 科目IDが systemCD のデータ行のインデックス番号。見つからない場合は -1。
	 */
	private int indexOf(int systemCD) {
		// Returns the first row with the code, so with duplicate codes later rows are never found.
		for (int i = 0; i < size(); ++i) {
			if (m_items[i].m_systemCD == systemCD)
				return i;
		}
		return -1;
	}

	/**
	 * 集計の見出し行に対応する小計のインデックス番号を求める。
	 * @param headIndex 見出し行のインデックス番号。
	 * @return 小計のインデックス番号。見つからない場合は -1。
	 */
	private int getGokeiIndex(int headIndex) {
		if (headIndex > -1) {
			CShisanhyoItem head = m_items[headIndex];
			if (head.m_itemType != CShisanhyoItem.ITEMTYPE_HEAD)
				return -1;
			// Pre-increment starts the scan just after the head; the first total at the head's
			// level ends the block, so a nested group's total at a deeper level is skipped.
			for (int i = headIndex; ++i < m_items.length; ) {
				CShisanhyoItem item = m_items[i];
				if ((item.m_level == head.m_level) && (item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI))
					return i;
			}
		}
		return -1;
	}
}
