/*
 * Filters items tagged with nesting levels. Non-flushed items are held on a stack, and a new item
 * removes every held item at its level or deeper. A flushed item emits the held items in order,
 * then itself. For example, held A at level 1, then B and C at level 2, then a flush of D at level
 * 3 emits A, C, D.
 */
package CmData;

import java.util.Vector;

/**
 * 分類ごとに出力
 * 同じ分類が連続するとき、最後の推移だけが記録される
 */

public class CLevelFilter {
	private Vector m_result;
	private Vector m_kept;	//退避した内容
	private IPut m_iPut;

	// コンストラクタ(使用法1)(オブジェクトパターン)
	// 結果はgetResult()で取得する
	public CLevelFilter() {
		m_iPut = new CMyPut();
		m_result = new Vector();
		m_kept = new Vector();
	}

	// コンストラクタ(使用法2)(インタフェースパターン)
	// パターン(使用法1)のput()をiPutパラメタに置き換えたもの
	public CLevelFilter(IPut iPut) {
		m_iPut = iPut;
		// In this mode getResult returns null; output goes only to iPut.
		m_result = null;
		m_kept = new Vector();
	}

	public void put(boolean flush, int level, Object obj) {
		int i;
		int count = m_kept.size();
		int level1;
		Object obj2;

		// 指定レベル以上の退避分を捨てる
		for (i = count; i > 0; i--) {
			// The scan stops at the first held level below the new one, and everything above that
			// point is dropped.
			level1 = ((CKept)m_kept.get(i - 1)).m_level;
			if (level1 < level) {
				break;
			}
		}
		int level2 = i;
		m_kept.setSize(level2);

		if (flush) {
			for (i = 0; i < level2; i++) {
				obj2 = ((CKept)m_kept.get(i)).m_obj;
				m_iPut.put(obj2);
			}
			// The held items are consumed by a flush, so the next put starts from an empty stack.
			m_kept.clear();
			m_iPut.put(obj);
		} else {
			m_kept.add(new CKept(level,obj));
		}
	}


	public Vector getResult() {
		return m_result;
	}


	// Putインタフェース
	public static interface IPut {
		public void put(Object obj);
	}

	private class CMyPut implements IPut {
		public void put(Object obj) {
			m_result.add(obj);
		}
	}

	private static class CKept {
		int m_level;
		Object m_obj;
		CKept(int level, Object obj) {
			m_level = level;
			m_obj = obj;
		}
	}
}
