/*
 * Keeps the trial-balance item master as one flat list in display order and lets screens edit it
 * one table at a time. A table runs from a head row with a positive system code to the next
 * same-level total. getSubArray copies the rows between them, sharing the item objects, into a
 * sub-array that ends in an END row, and setSubArray splices the edited rows back without blank
 * rows. Other helpers edit the list of table heads, drop refTo and ritsuBase links to deleted
 * items, and rebuild the format table from the format records.
 */
package AcData;

import java.util.Vector;

/**
 * 試算表項目マスタの編集用の配列。
 * 項目は表示順に一列に並ぶ。大見出し（システムコードを持つ見出し）から同じレベルの合計までが
 * 一つの表で、画面は表ごとに CShisanhyoItemMstSubArray を取り出して編集し、setSubArray で戻す。
 * 項目の種別は CShisanhyoItem の ITEMTYPE_*、見出しの中の行は見出しのレベル + 1。
 */
public class CShisanhyoItemMstArray
{
	/** 全項目（表示順） */
	private Vector m_items = new Vector();

	/** 試算表書式 */
	private CShisanShoshikis m_shoshikis;

	/**
	 * Copies the array's element references in order; a null array gives an empty list.
	 */
	public CShisanhyoItemMstArray(CShisanhyoItem[] items, CShisanShoshikis shoshikis)
	{
		for (int i = 0; items != null && i < items.length; i++) {
			m_items.add(items[i]);
		}
		m_shoshikis = shoshikis;
	}

	//----------------------------------------------------------------
	// 表（大見出し一つ分）の編集用の配列
	//----------------------------------------------------------------
	public static class CShisanhyoItemMstSubArray
	{
		/**
		 * Holds the same item objects as the master list, so level and type changes made here are
		 * seen there as well.
		 */
		private Vector m_list = new Vector();
		/** 表のシステムコード（0 は表に属さない） */
		private int m_systemCD = 0;
		/** 表の大見出しのレベル。表の中の一番上の行はこれ + 1。 */
		public int m_offset = 0;

		public CShisanhyoItemMstSubArray()
		{
		}

		public int size()
		{
			return m_list.size();
		}
		public CShisanhyoItem getItem(int index)
		{
			return (CShisanhyoItem)m_list.get(index);
		}
		public void add(CShisanhyoItem item)
		{
			m_list.add(item);
		}
		/**
		 * An index at or past the end appends instead of throwing, so callers may pass size() or
		 * more.
		 */
		public void add(int index, CShisanhyoItem item)
		{
			if (index >= m_list.size()) m_list.add(item);
			else m_list.add(index, item);
		}
		public void clear()
		{
			m_list.clear();
		}
		/**
		 * Compares by identity, so two rows with equal contents are still told apart.
		 */
		public int indexOf(CShisanhyoItem item)
		{
			for (int i = 0; i < m_list.size(); i++) {
				if (m_list.get(i) == item) return i;
			}
			return -1;
		}

		/**
		 * Covers both the screen's BLANK rows and the END row added by getSubArray; setSubArray
		 * skips both kinds.
		 */
		private static boolean isBlankRow(CShisanhyoItem item)
		{
			return "BLANK".equals(item.m_info) || "END".equals(item.m_info);
		}

		/**
		 * 有効な行の数（最初の空行 BLANK／END の位置）。
		 */
		public int yokouSize()
		{
			// Rows after the first blank row are not counted even if they are filled; with no
			// blank row the full size is returned.
			for (int i = 0; i < m_list.size(); i++) {
				if (isBlankRow(getItem(i))) return i;
			}
			return m_list.size();
		}

		/**
		 * 表示するレベル。レベル 0 の行（空行など）は直前の構造の行から求める：
		 * 見出し・複合の下は一つ深く、合計の下や普通の行の下は同じレベル、無ければ m_offset + 1。
		 */
		public int getDispLevel(int index)
		{
			CShisanhyoItem item = getItem(index);
			if (item.m_level > 0) return item.m_level;
			// Only the nearest leveled row above decides. E.g. with m_offset 1, a level-0 row
			// under a level-2 head shows at 3, under a level-2 total at 2, and with no leveled row
			// above at 2.
			for (int i = index - 1; i >= 0; i--) {
				CShisanhyoItem up = getItem(i);
				if (up.m_level <= 0) continue;
				switch (up.m_itemType) {
				case CShisanhyoItem.ITEMTYPE_HEAD:
				case CShisanhyoItem.ITEMTYPE_HEADGOKEI:
					return up.m_level + 1;
				default:
					return up.m_level;
				}
			}
			return m_offset + 1;
		}

		/**
		 * index から上へ、レベル level の見出しを探す。stopAtGokei なら先に同じレベルの合計に
		 * 出会った時（そのブロックは閉じている）-1。
		 */
		public int findHeadIndex(int index, int level, boolean stopAtGokei)
		{
			// Starting at min(index, size-1) lets index be past the end; rows of other levels are
			// skipped, so nested blocks never stop the search.
			for (int i = Math.min(index, size() - 1); i >= 0; i--) {
				CShisanhyoItem item = getItem(i);
				if (item.m_level != level) continue;
				if (item.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) return i;
				if (stopAtGokei && item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) return -1;
			}
			return -1;
		}

		/**
		 * index から下へ、レベル level の合計を探す。stopAtHead なら先に同じレベルの見出しに
		 * 出会った時 -1。
		 */
		public int findGokeiIndex(int index, int level, boolean stopAtHead)
		{
			// A negative index is clamped to 0; a same-level HEADGOKEI neither matches nor stops
			// the search.
			for (int i = Math.max(index, 0); i < size(); i++) {
				CShisanhyoItem item = getItem(i);
				if (item.m_level != level) continue;
				if (item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) return i;
				if (stopAtHead && item.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) return -1;
			}
			return -1;
		}

		/**
		 * 見出しの中に別の見出しが無い（科目を持てる末端の見出し）か。見出しでない行は false。
		 */
		public boolean isLeaf(int index)
		{
			CShisanhyoItem head = getItem(index);
			if (head.m_itemType != CShisanhyoItem.ITEMTYPE_HEAD) return false;
			// Reaching the head's same-level total first means no nested head; a HEAD row of any
			// level met first means not a leaf; running off the end counts as a leaf.
			for (int i = index + 1; i < size(); i++) {
				CShisanhyoItem item = getItem(i);
				if (item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI && item.m_level == head.m_level) return true;
				if (item.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) return false;
			}
			return true;
		}

		/**
		 * 見出しのブロックの途中に、同じレベルの複合（見出し兼合計）があるか。
		 */
		public boolean hasHeadGokei(int index)
		{
			CShisanhyoItem head = getItem(index);
			// Only same-level rows are examined, and the first same-level total ends the block, so
			// a HEADGOKEI after it is not found.
			for (int i = index + 1; i < size(); i++) {
				CShisanhyoItem item = getItem(i);
				if (item.m_level != head.m_level) continue;
				if (item.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) return true;
				if (item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) return false;
			}
			return false;
		}

		public void upLevel(int start, int end)
		{
			// The range is inclusive and clipped at the list end; level-0 rows stay 0, so
			// getDispLevel still derives their level from the rows above.
			for (int i = start; i <= end && i < size(); i++) {
				CShisanhyoItem item = getItem(i);
				if (item.m_level > 0) item.m_level++;
			}
		}

		public void downLevel(int start, int end)
		{
			// A row at level 1 drops to 0 and from then on gets its display level from
			// getDispLevel.
			for (int i = start; i <= end && i < size(); i++) {
				CShisanhyoItem item = getItem(i);
				if (item.m_level > 0) item.m_level--;
			}
		}

		/**
		 * Swaps two positions; idouUe and idouShita move a row by chaining these swaps.
		 */
		private void replace(int i1, int i2)
		{
			Object temp = m_list.get(i2);
			m_list.set(i2, m_list.get(i1));
			m_list.set(i1, temp);
		}

		/**
		 * 行を count 行上へ移す（隣との入れ替えを繰り返す）。移せない時は何もせず false。
		 */
		public boolean idouUe(int index, int count)
		{
			// E.g. index 5, count 2 swaps (4,5) and then (3,4), so the row ends at 3 and the rows
			// that were at 3 and 4 move down one.
			if (index <= 0 || index - count < 0) return false;
			for (int i = index; i > index - count; i--) {
				replace(i - 1, i);
			}
			return true;
		}

		/**
		 * 行を count 行下へ移す。移せない時は何もせず false。
		 */
		public boolean idouShita(int index, int count)
		{
			int last = size() - 1;
			// The target index+count must not pass the last row; with 6 rows, index 3 with count 2
			// ends at 5 and is allowed, while count 3 is refused.
			if (index >= last || index + count > last) return false;
			for (int i = index; i < index + count; i++) {
				replace(i, i + 1);
			}
			return true;
		}

		/**
		 * 行を消す。見出しを消すとその合計も消え（ret[0]）、間の行は一つ浅くなる。途中に複合が
		 * あればそれが見出しになり合計は残る。合計を消すとその見出しも消える。
		 * 相方が消した行より上にあった時は -1（下の行が余分に一つ上がる）、それ以外は 0。
		 */
		public int removeItem(int index, CShisanhyoItem[] ret)
		{
			// ret needs at least one slot; clearing it first means callers see null when no
			// partner row is removed.
			ret[0] = null;
			CShisanhyoItem item = getItem(index);
			int link = -1;
			if (item.m_level > 0 && item.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) {
				// Walks down from the head, making each leveled row one level shallower, until the
				// first same-level row: a GOKEI becomes the partner to remove, a HEADGOKEI is
				// turned into the new head, and any other type is left alone.
				for (int i = index + 1; i < size(); i++) {
					CShisanhyoItem item2 = getItem(i);
					if (item2.m_level == item.m_level) {
						if (item2.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) {
							link = i;
						} else if (item2.m_itemType == CShisanhyoItem.ITEMTYPE_HEADGOKEI) {
							item2.m_itemType = CShisanhyoItem.ITEMTYPE_HEAD;
						}
						break;
					}
					if (item2.m_level > 0) item2.m_level--;
				}
			} else if (item.m_level > 0 && item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) {
				// For a total the walk goes upward; only a same-level HEAD becomes the partner,
				// and a same-level row of another type ends the walk so that only the total is
				// removed.
				for (int i = index - 1; i >= 0; i--) {
					CShisanhyoItem item2 = getItem(i);
					if (item2.m_level == item.m_level) {
						if (item2.m_itemType == CShisanhyoItem.ITEMTYPE_HEAD) link = i;
						break;
					}
					if (item2.m_level > 0) item2.m_level--;
				}
			}
			if (link < 0) {
				m_list.remove(index);
				return 0;
			}
			// The partner lies below, so removing it first leaves index pointing at the same row.
			if (link > index) {
				ret[0] = (CShisanhyoItem)m_list.remove(link);
				m_list.remove(index);
				return 0;
			}
			// The partner lies above, so removing the lower index first leaves link's position
			// unchanged.
			m_list.remove(index);
			ret[0] = (CShisanhyoItem)m_list.remove(link);
			return -1;
		}
	}

	//----------------------------------------------------------------
	// 大見出しの編集
	//----------------------------------------------------------------
	/**
	 * 大見出し一件。m_status は 0 が既存、1 が追加した見出し。
	 */
	public static class CShisanhyoSystemCDItem
	{
		public int m_systemCD;
		public String m_name = "";
		public String m_sym = "";
		public String m_gokeiName = "";
		public String m_gokeiSym = "";
		public CShisanShoshikis.CShoshikiRefRec m_shoshikiRefRec;
		public String m_code = "";
		public boolean m_isSeizouGenka;
		public int m_status = 0;
	}

	/**
	 * Editable list of table heads made by getShisanhyoSystemCDItems and read back by
	 * setShisanhyoSystemCDItems; its order decides the order of the sub-tables.
	 */
	public static class CShisanhyoSystemCDItems
	{
		private Vector m_list = new Vector();
		/** 一覧から消した見出しのシステムコードの最大 */
		private int m_removedMaxCD = 0;

		public int size()
		{
			return m_list.size();
		}
		public CShisanhyoSystemCDItem get(int index)
		{
			return (CShisanhyoSystemCDItem)m_list.get(index);
		}
		public Vector getVector()
		{
			return m_list;
		}
		public CShisanhyoSystemCDItem remove(int index)
		{
			CShisanhyoSystemCDItem item = (CShisanhyoSystemCDItem)m_list.remove(index);
			// Remembering the largest removed code stops createNewItem from reusing a code that
			// was just deleted from the list.
			m_removedMaxCD = Math.max(m_removedMaxCD, item.m_systemCD);
			return item;
		}
		/**
		 * 末尾に副表の見出しを追加する。システムコードは 50 以上の未使用の番号、書式は分類の見出し。
		 */
		public CShisanhyoSystemCDItem createNewItem(CShisanShoshikis.CShoshikiRefArray shoshikiRefArray)
		{
			// Starts at SYSTEMCD_FUKUHYO-1 and takes the maximum over listed and removed codes, so
			// the new code is one more than any code seen and at least SYSTEMCD_FUKUHYO; e.g.
			// listed codes up to 52 with 53 removed give 54, if 52 is not below
			// SYSTEMCD_FUKUHYO-1.
			int cd = Math.max(CShisanhyoItem.SYSTEMCD_FUKUHYO - 1, m_removedMaxCD);
			for (int i = 0; i < size(); i++) {
				cd = Math.max(cd, get(i).m_systemCD);
			}
			CShisanhyoSystemCDItem item = new CShisanhyoSystemCDItem();
			item.m_systemCD = cd + 1;
			item.m_shoshikiRefRec = (shoshikiRefArray == null) ? null
				: shoshikiRefArray.getDefaultBunruiShoshikiRec(CShisanhyoItem.ITEMTYPE_HEAD);
			item.m_status = 1;
			m_list.add(item);
			return item;
		}
	}

	//----------------------------------------------------------------
	// 全体
	//----------------------------------------------------------------
	public int size()
	{
		return m_items.size();
	}

	public CShisanhyoItem get(int index)
	{
		return (CShisanhyoItem)m_items.get(index);
	}

	public CShisanhyoItem[] getItems()
	{
		// Returns a new array in the current order; the elements are the same item objects.
		return (CShisanhyoItem[])m_items.toArray(new CShisanhyoItem[m_items.size()]);
	}

	public CShisanShoshikis getShoshikis()
	{
		return m_shoshikis;
	}

	/**
	 * Identity search; -1 when the item is not in the list.
	 */
	private int indexOf(CShisanhyoItem item)
	{
		for (int i = 0; i < m_items.size(); i++) {
			if (m_items.get(i) == item) return i;
		}
		return -1;
	}

	/**
	 * 読み込んだ項目を画面用に整える：書式のレコードを付け、参照先・構成比の基準を
	 * 位置（m_refToIndex, m_ritsuBaseIndex。0 は無し）から項目に戻す。
	 */
	public void setup(CShisanShoshikis.CShoshikiRefArray shoshikiRefArray)
	{
		for (int i = 0; i < size(); i++) {
			CShisanhyoItem item = get(i);
			item.setupShoshiki(shoshikiRefArray);
			// Out-of-range indexes also give null instead of failing.
			item.m_refTo = (item.m_refToIndex > 0 && item.m_refToIndex < size()) ? get(item.m_refToIndex) : null;
			item.m_ritsuBase = (item.m_ritsuBaseIndex > 0 && item.m_ritsuBaseIndex < size()) ? get(item.m_ritsuBaseIndex) : null;
		}
	}

	/**
	 * 登録の前に、書式のレコードから書式コード・書式・インデントを各項目に書き戻し、
	 * 書式の表（名称・書式・インデント、科目の書式番号）も書式のレコードから作り直す。
	 */
	public void breakdown(CShisanShoshikis.CShoshikiRefArray shoshikiRefArray)
	{
		for (int i = 0; i < size(); i++) {
			get(i).breakdownShoshiki(shoshikiRefArray);
		}
		// The format table is rebuilt from shoshikiRefArray in its order and replaces the one
		// given to the constructor.
		Vector v = new Vector();
		for (int i = 0; i < shoshikiRefArray.size(); i++) {
			CShisanShoshikis.CShoshikiRefRec rec = (CShisanShoshikis.CShoshikiRefRec)shoshikiRefArray.get(i);
			v.add(new CShisanShoshikis.CShoshiki(rec.HyojiMeisho, rec.m_shoshiki, rec.m_indent));
		}
		m_shoshikis = new CShisanShoshikis(v);
		m_shoshikis.m_kamokuShoshikiNo = shoshikiRefArray.m_kamokuShoshikiNo;
	}

	//----------------------------------------------------------------
	// 大見出し（表）
	//----------------------------------------------------------------
	/**
	 * システムコードが systemCD の見出しの位置。無ければ -1。
	 */
	private int indexOf(int systemCD)
	{
		for (int i = 0; i < size(); i++) {
			CShisanhyoItem item = get(i);
			// isMidashi is required so only a head-like row matches; the first match in display
			// order wins.
			if (item.m_systemCD == systemCD && item.isMidashi()) return i;
		}
		return -1;
	}

	/**
	 * 見出しの位置から、同じレベルの合計の位置。無ければ -1。
	 */
	private int getGokeiIndex(int headIndex)
	{
		if (headIndex < 0) return -1;
		int level = get(headIndex).m_level;
		// Takes the first same-level GOKEI after the head; a same-level HEADGOKEI does not end the
		// search.
		for (int i = headIndex + 1; i < size(); i++) {
			CShisanhyoItem item = get(i);
			if (item.m_level == level && item.m_itemType == CShisanhyoItem.ITEMTYPE_GOKEI) return i;
		}
		return -1;
	}

	public CShisanhyoItem getHeadRec(int systemCD)
	{
		int i = indexOf(systemCD);
		return (i < 0) ? null : get(i);
	}

	public CShisanhyoItem getGokeiRec(int systemCD)
	{
		// Gives null when either the head or its total is missing.
		int i = getGokeiIndex(indexOf(systemCD));
		return (i < 0) ? null : get(i);
	}

	/**
	 * 大見出しを並び順で返す（副表の順は大見出しの編集で変わる）。
	 */
	public Vector getSystemItemHeads()
	{
		Vector v = new Vector();
		for (int i = 0; i < size(); i++) {
			CShisanhyoItem item = get(i);
			// Rows with a system code of 0 or less are never treated as table heads.
			if (item.m_systemCD > 0 && item.isMidashi()) v.add(item);
		}
		return v;
	}

	/**
	 * item を含むいちばん内側の表の大見出し。見出し・合計はその表に属する。
	 */
	public CShisanhyoItem getMySystemHeadItem(CShisanhyoItem item)
	{
		int index = indexOf(item);
		CShisanhyoItem found = null;
		int foundHead = -1;
		// Every table head is checked and the one with the largest start that still encloses the
		// item wins, which is the innermost table; a head with no total gets g=-1 and never
		// encloses. E.g. tables at rows 0-40 and 10-20: an item at 15 gives the head at 10. An
		// item not in the list gives index -1, so the loop is skipped and null is returned.
		for (int h = 0; h < size() && index >= 0; h++) {
			CShisanhyoItem head = get(h);
			if (head.m_systemCD <= 0 || !head.isMidashi()) continue;
			int g = getGokeiIndex(h);
			if (h <= index && index <= g && h > foundHead) {
				found = head;
				foundHead = h;
			}
		}
		return found;
	}

	/**
	 * 表の中身（大見出しと合計の間）を編集用に取り出す。末尾に終わりの行（m_info が "END"）を置く。
	 */
	public CShisanhyoItemMstSubArray getSubArray(int systemCD)
	{
		CShisanhyoItemMstSubArray sub = new CShisanhyoItemMstSubArray();
		int h = indexOf(systemCD);
		int g = getGokeiIndex(h);
		sub.m_systemCD = systemCD;
		// The offset is the head's level, so rows inside the table start at offset + 1.
		sub.m_offset = (h < 0) ? 0 : get(h).m_level;
		// A missing head or total leaves this loop empty, and the sub-array then holds only the
		// END row.
		for (int i = h + 1; h >= 0 && i < g; i++) {
			sub.add(get(i));
		}
		CShisanhyoItem end = new CShisanhyoItem();
		end.m_info = "END";
		sub.add(end);
		return sub;
	}

	/**
	 * 編集した表の中身を戻す。空行（BLANK／END）は戻さない。
	 */
	public void setSubArray(CShisanhyoItemMstSubArray sub)
	{
		// Needs the system code that getSubArray set; a code of 0 or less, or a head or total that
		// can't be found, leaves the list unchanged.
		if (sub == null || sub.m_systemCD <= 0) return;
		int h = indexOf(sub.m_systemCD);
		int g = getGokeiIndex(h);
		if (h < 0 || g < 0) return;
		// Deleting from the bottom up keeps each index valid; the head and total themselves stay.
		for (int i = g - 1; i > h; i--) {
			m_items.remove(i);
		}
		// Edited rows go in right after the head in sub-array order, so the total follows the last
		// row that was put back.
		int n = h + 1;
		for (int i = 0; i < sub.size(); i++) {
			CShisanhyoItem item = sub.getItem(i);
			if (CShisanhyoItemMstSubArray.isBlankRow(item)) continue;
			m_items.add(n++, item);
		}
	}

	/**
	 * 表の中の合計（参照先の候補）。表自身の合計を含む。
	 */
	public Vector getGokeiVec(int systemCD)
	{
		Vector v = new Vector();
		int h = indexOf(systemCD);
		int g = getGokeiIndex(h);
		// The bound is inclusive, so the table's own total is found, along with totals of nested
		// tables, for every row isGokei accepts.
		for (int i = h + 1; h >= 0 && i <= g; i++) {
			if (get(i).isGokei()) v.add(get(i));
		}
		return v;
	}

	/**
	 * 項目を消した時、それを参照先・構成比の基準にしていた項目から外す。
	 */
	public void inHisanshoItemDeleted(CShisanhyoItem deleted)
	{
		// Checks every item in the whole list, not just the deleted item's table, and compares by
		// identity.
		for (int i = 0; i < size(); i++) {
			CShisanhyoItem item = get(i);
			if (item.m_refTo == deleted) item.m_refTo = null;
			if (item.m_ritsuBase == deleted) item.m_ritsuBase = null;
		}
	}

	//----------------------------------------------------------------
	// 構成比の基準
	//----------------------------------------------------------------
	/**
	 * 表の構成比の基準（大見出しの基準）。
	 */
	public CShisanhyoItem getRitsuBase(int systemCD)
	{
		CShisanhyoItem head = getHeadRec(systemCD);
		return (head == null) ? null : head.m_ritsuBase;
	}

	/**
	 * 表の構成比の基準を大見出しと合計に設定する。
	 */
	public void setRitsuBase(int systemCD, CShisanhyoItem base)
	{
		CShisanhyoItem head = getHeadRec(systemCD);
		CShisanhyoItem gokei = getGokeiRec(systemCD);
		// Head and total are set separately, and whichever is missing is skipped.
		if (head != null) head.m_ritsuBase = base;
		if (gokei != null) gokei.m_ritsuBase = base;
	}

	/**
	 * 損益計算書の表の全項目の構成比の基準を、損益計算書の基準にそろえる。
	 */
	public void setPLBase()
	{
		int h = indexOf(CShisanhyoItem.SYSTEMCD_PL);
		int g = getGokeiIndex(h);
		if (h < 0 || g < 0) return;
		CShisanhyoItem base = get(h).m_ritsuBase;
		// The range includes head and total, so every row in between, nested tables too, gets the
		// head's base.
		for (int i = h; i <= g; i++) {
			get(i).m_ritsuBase = base;
		}
	}

	//----------------------------------------------------------------
	// 大見出しの一覧の編集
	//----------------------------------------------------------------
	/**
	 * 大見出しとその合計の写し（編集用）。並び順。
	 */
	public CShisanhyoSystemCDItems getShisanhyoSystemCDItems()
	{
		// The items are new objects, so editing them changes nothing until
		// setShisanhyoSystemCDItems is called; format records are shared references.
		CShisanhyoSystemCDItems items = new CShisanhyoSystemCDItems();
		Vector heads = getSystemItemHeads();
		for (int i = 0; i < heads.size(); i++) {
			CShisanhyoItem head = (CShisanhyoItem)heads.get(i);
			CShisanhyoItem gokei = getGokeiRec(head.m_systemCD);
			CShisanhyoSystemCDItem item = new CShisanhyoSystemCDItem();
			item.m_systemCD = head.m_systemCD;
			item.m_name = head.m_name;
			item.m_sym = head.m_sym;
			item.m_shoshikiRefRec = head.m_shoshikiRefRec;
			item.m_code = head.m_code;
			// The byte flag maps 1 to true and any other value to false.
			item.m_isSeizouGenka = head.m_isSeizougenka == 1;
			if (gokei != null) {
				item.m_gokeiName = gokei.m_name;
				item.m_gokeiSym = gokei.m_sym;
			}
			items.getVector().add(item);
		}
		return items;
	}

	/**
	 * 編集した大見出しを反映する。名称・略称・書式・コードを直し、一覧から消えた副表
	 * （システムコード 50 以上）は中身ごと消し、追加した見出しは空の表として末尾に加え、
	 * 副表は一覧の順に並べ直す。
	 */
	public void setShisanhyoSystemCDItems(CShisanhyoSystemCDItems sysItems,
			CShisanShoshikis.CShoshikiRefArray shoshikiRefArray)
	{
		// 一覧から消えた副表
		Vector heads = getSystemItemHeads();
		for (int i = 0; i < heads.size(); i++) {
			CShisanhyoItem head = (CShisanhyoItem)heads.get(i);
			// Only sub-tables (code at least SYSTEMCD_FUKUHYO) missing from the edited list are
			// removed; main tables stay even if they are missing.
			if (head.m_systemCD < CShisanhyoItem.SYSTEMCD_FUKUHYO || find(sysItems, head.m_systemCD) != null) continue;
			// Positions are looked up again for each table because earlier removals shift the
			// rows.
			int h = indexOf(head.m_systemCD);
			int g = getGokeiIndex(h);
			// Deletes from the total back to the head so indexes stay valid, first dropping links
			// that point at each row; with no total only the head row is removed.
			for (int j = (g < 0 ? h : g); j >= h; j--) {
				inHisanshoItemDeleted(get(j));
				m_items.remove(j);
			}
		}
		// New tables are placed at the level of the existing top heads.
		int level = topLevel();
		Vector blocks = new Vector();
		for (int i = 0; i < sysItems.size(); i++) {
			CShisanhyoSystemCDItem sys = sysItems.get(i);
			CShisanhyoItem head = getHeadRec(sys.m_systemCD);
			CShisanhyoItem gokei = getGokeiRec(sys.m_systemCD);
			// A head that can't be found is a newly added table: a head and total pair with
			// default settings is appended at the end, and the total gets the category total
			// format when a format array is given.
			if (head == null) {
				head = new CShisanhyoItem(0, "", "", sys.m_systemCD, '見',
						level, '【', 1, '表', ' ', ' ', '借', ' ', 0, 0, null);
				gokei = new CShisanhyoItem(0, "", "", 0, '合',
						level, '【', 1, '表', '金', ' ', '借', ' ', 0, 0, null);
				if (shoshikiRefArray != null) {
					gokei.m_shoshikiRefRec = shoshikiRefArray.getDefaultBunruiShoshikiRec(CShisanhyoItem.ITEMTYPE_GOKEI);
				}
				m_items.add(head);
				m_items.add(gokei);
			}
			head.m_name = sys.m_name;
			head.m_sym = sys.m_sym;
			head.m_shoshikiRefRec = sys.m_shoshikiRefRec;
			head.m_code = sys.m_code;
			head.m_isSeizougenka = (byte)(sys.m_isSeizouGenka ? 1 : 0);
			if (gokei != null) {
				gokei.m_name = sys.m_gokeiName;
				gokei.m_sym = sys.m_gokeiSym;
				// The total takes the head's m_isSeizougenka flag, so the two always match after
				// this method.
				gokei.m_isSeizougenka = head.m_isSeizougenka;
			}
			// Collects sub-table codes in list order for the reordering pass below.
			if (sys.m_systemCD >= CShisanhyoItem.SYSTEMCD_FUKUHYO) blocks.add(Integer.valueOf(sys.m_systemCD));
		}
		// 副表を一覧の順に末尾へ並べ直す
		for (int i = 0; i < blocks.size(); i++) {
			int h = indexOf(((Integer)blocks.get(i)).intValue());
			int g = getGokeiIndex(h);
			if (g < 0) continue;
			// The block is copied into a new Vector before the subList view is cleared, since
			// clearing the view removes those rows from m_items. Appending each block in turn
			// leaves the sub-tables at the end in list order; a block with no total stays where it
			// is.
			Vector block = new Vector(m_items.subList(h, g + 1));
			m_items.subList(h, g + 1).clear();
			m_items.addAll(block);
		}
	}

	/**
	 * 大見出しを置くレベル：損益計算書（無ければ最初の大見出し）の見出しのレベル。
	 */
	private int topLevel()
	{
		// Falls back to level 1 when there is no table head at all.
		CShisanhyoItem pl = getHeadRec(CShisanhyoItem.SYSTEMCD_PL);
		if (pl != null) return pl.m_level;
		Vector heads = getSystemItemHeads();
		return heads.isEmpty() ? 1 : ((CShisanhyoItem)heads.get(0)).m_level;
	}

	private static CShisanhyoSystemCDItem find(CShisanhyoSystemCDItems items, int systemCD)
	{
		for (int i = 0; i < items.size(); i++) {
			// Linear search by system code; null when no item has it.
			if (items.get(i).m_systemCD == systemCD) return items.get(i);
		}
		return null;
	}
}
