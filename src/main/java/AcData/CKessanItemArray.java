/*
 * Holds the items of a financial-statement layout read from master rows, serves them for editing,
 * and flattens them back into master rows. Rows arrive one at a time through setJalneNexRec and
 * are kept sorted by display order in Rows. items() turns them into Items whenever Dirty is set,
 * and every query and edit reads the list through it. A table is found by locating a head item
 * with a system code and scanning forward to the first total at the same level, and the sub-array,
 * reference and head-editing methods all rely on that pairing. updateMstArray writes the rows and
 * keeps them in LastRecs, so that the next call can copy any IDs those row objects have since
 * received onto the items.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKessanShihonMst;

import CmData.CAcRec;
import CmData.CJalneNexRec;
import CmData.CRefArray;
import CmData.CRefRec;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 決算書項目の一覧（決算書項目マスタの中身）。
 * 項目は表示順に一列に並び、大見出し（システムコードを持つ見出し）から同じレベルの合計までが
 * 一つの表になる。マスタの行は表示順 Hyojijun で並べ、表示順 0 の行は書式の定義、
 * 区分 3（科目）の行は直前の項目に属する勘定科目。
 */
public class CKessanItemArray implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** 項目（表示順） */
	private Vector Items = new Vector();

	/** 読み込んだ行（表示順の昇順）。Items は Dirty の時にここから作り直す。 */
	private Vector Rows = new Vector();
	/**
	 * Set whenever a row is added. items() rebuilds Items from Rows and clears it, so a row added
	 * after editing makes the next rebuild discard edits made directly to Items.
	 */
	private boolean Dirty = false;

	/** 書式 */
	private CShoshikiArray ShoshikiArray = new CShoshikiArray(CKessanItem.CShoshiki.unpack(null));
	/** 書式の行のID */
	private String ShoshikiID = null;

	/**
	 * Supplies the period and version written by updateMstArray and the e-Tax check in
	 * IsXBRLVer2_1; while null, both written values are 0.
	 */
	private CAcNendo Nendo = null;
	/** 保存されたマスタから読んだか（一度書いた後も true） */
	private boolean FromMst = false;
	/** 前回 updateMstArray で作った行（{項目, 行}、先頭は {null, 書式の行}） */
	private Vector LastRecs = new Vector();

	/** 電子申告のバージョン（マイナー） */
	public int ReadEtaxVer = CAcDataConstant.ETAX_MAX_VERSION;

	//----------------------------------------------------------------
	// 表示区分などの参照リスト
	//----------------------------------------------------------------
	public static class CMyRefRec extends CRefRec
	{
		public CMyRefRec(String id, String numberKey, String seishikiMeisho, String hyojiMeisho)
		{
			ID = id;
			NumberKey = numberKey;
			SeishikiMeisho = seishikiMeisho;
			HyojiMeisho = hyojiMeisho;
		}
	}

	public static class CMyRefArray extends CRefArray
	{
		/**
		 * Each element is cast to CRefRec, so an element of another type throws
		 * ClassCastException.
		 */
		public CMyRefArray(Vector recs)
		{
			for (int i = 0; i < recs.size(); i++) {
				add((CRefRec)recs.get(i));
			}
		}
	}

	//----------------------------------------------------------------
	// 書式
	//----------------------------------------------------------------
	public static class CShoshikiArray implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/** 書式は直列化できないため、書式の行と同じ形（CShoshiki.pack）で送る */
		private transient ArrayList List;

		CShoshikiArray(ArrayList list)
		{
			List = list;
		}

		/** CKessanItem.CShoshiki の一覧（書式コード 1～8 の順） */
		public ArrayList getArray()
		{
			return List;
		}

		/** 書式コードをID、書式名を表示名称とする参照リスト */
		public CRefArray getShoshikiRefArray()
		{
			// ID and NumberKey both carry the format code as text, so a selected entry maps
			// straight back to a code.
			CRefArray array = new CRefArray();
			for (int i = 0; i < List.size(); i++) {
				CKessanItem.CShoshiki s = (CKessanItem.CShoshiki)List.get(i);
				CRefRec rec = new CRefRec();
				rec.ID = String.valueOf(s.Code);
				rec.NumberKey = String.valueOf(s.Code);
				rec.HyojiMeisho = s.Name;
				array.add(rec);
			}
			return array;
		}

		private void writeObject(ObjectOutputStream out) throws IOException
		{
			out.writeObject(CKessanItem.CShoshiki.pack(List));
		}

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
		{
			List = CKessanItem.CShoshiki.unpack((String)in.readObject());
		}

		/**
		 * Linear search by code. It returns null when no format has that code, so an item with an
		 * unknown ShoshikiCD ends up with a null Shoshiki.
		 */
		CKessanItem.CShoshiki get(int code)
		{
			for (int i = 0; i < List.size(); i++) {
				CKessanItem.CShoshiki s = (CKessanItem.CShoshiki)List.get(i);
				if (s.Code == code) return s;
			}
			return null;
		}
	}

	//----------------------------------------------------------------
	// 大見出しの編集
	//----------------------------------------------------------------
	/**
	 * 大見出し一件。m_status は 0 が既存、1 が追加した見出し。
	 */
	public static class CKessanSystemCDItem
	{
		public int m_systemCD;
		public String m_name = "";
		public String m_gokeiName = "";
		public int m_headShoshikiCD = 1;
		public int m_gokeiShoshikiCD = 6;
		public boolean m_isSeizouGenka;
		public int m_status = 0;
	}

	public static class CKessanSystemCDItems
	{
		private Vector Items = new Vector();
		/** 一覧から消した見出しのシステムコードの最大 */
		private int m_removedMaxCD = 0;

		public int size()
		{
			return Items.size();
		}
		public CKessanSystemCDItem get(int index)
		{
			return (CKessanSystemCDItem)Items.get(index);
		}
		public Vector getVector()
		{
			return Items;
		}
		public CKessanSystemCDItem remove(int index)
		{
			CKessanSystemCDItem item = (CKessanSystemCDItem)Items.remove(index);
			m_removedMaxCD = Math.max(m_removedMaxCD, item.m_systemCD);
			return item;
		}
		/**
		 * 末尾に見出しを追加する。システムコードは 50 以上の未使用の番号。
		 */
		public CKessanSystemCDItem createNewItem()
		{
			// Starting from 49 keeps new codes at 50 or above. With heads 1, 2 and 55 and nothing
			// removed, cd becomes 55 and the new head gets 56. If 57 had been removed, it gets 58.
			int cd = Math.max(49, m_removedMaxCD);
			for (int i = 0; i < size(); i++) {
				cd = Math.max(cd, get(i).m_systemCD);
			}
			CKessanSystemCDItem item = new CKessanSystemCDItem();
			item.m_systemCD = cd + 1;
			item.m_status = 1;
			Items.add(item);
			return item;
		}
	}

	public CKessanItemArray()
	{
	}

	//----------------------------------------------------------------
	// 読込み
	//----------------------------------------------------------------
	public void setNendo(CAcNendo nendo)
	{
		Nendo = nendo;
		// An e-Tax year starts at the minimum version and any other year at the maximum. A format
		// row with a positive EtaxID later overrides this in setJalneNexRec.
		ReadEtaxVer = (nendo != null && nendo.HoujinDenshiShinkoku == CAcDataConstant.HOUJINDENSHI_ETAX)
			? CAcDataConstant.ETAX_MIN_VERSION : CAcDataConstant.ETAX_MAX_VERSION;
	}

	/**
	 * The format list, Nendo and ReadEtaxVer survive a clear; only loaded rows, IDs and write
	 * tracking are reset.
	 */
	public void clearArray()
	{
		Items.clear();
		Rows.clear();
		Dirty = false;
		ShoshikiID = null;
		FromMst = false;
		LastRecs.clear();
	}

	/**
	 * マスタの一行を受け取る。refKamoku は科目の行の勘定科目を引く一覧。
	 */
	public void setJalneNexRec(CJalneNexRec jrec, CRefArray refKamoku)
	{
		// Rows of any other record type are ignored.
		if (!(jrec instanceof CKessanItemMstRec)) return;
		CKessanItemMstRec rec = (CKessanItemMstRec)jrec;
		// A single row already stored in the master is enough to mark the whole list as loaded
		// from the master.
		if (rec.Status == CAcRec.OLD) FromMst = true;
		// The format row is not added to Rows. It sets the format ID and the format list, which
		// re-links items already read, and may change the e-Tax version.
		if (rec.isShoshikiMstRex()) {
			ShoshikiID = rec.ID;
			setShoshikiArray(CKessanItem.CShoshiki.unpack(rec.Kessansym));
			if (rec.EtaxID > 0) ReadEtaxVer = rec.EtaxID;
			return;
		}
		Object row;
		if (rec.HyojiType == CKessanItemMstRec.TYPE_KAMOKU) {
			// An account row is resolved to its reference entry by KamokuCD. It is dropped when no
			// list is given or the code is not found.
			row = (refKamoku == null) ? null : refKamoku.get(rec.KamokuCD);
			if (row == null) return;
		} else {
			row = toItem(rec);
		}
		// Walks back past rows with a larger display order so Rows stays ascending, and equal
		// orders keep their arrival order. Example: with orders 1, 3, 5 and a new row 4, i stops
		// at 2, giving 1, 3, 4, 5.
		int i = Rows.size();
		while (i > 0 && ((Object[])Rows.get(i - 1))[0] != null
				&& ((Integer)((Object[])Rows.get(i - 1))[0]).intValue() > rec.Hyojijun) {
			i--;
		}
		Rows.add(i, new Object[]{Integer.valueOf(rec.Hyojijun), row});
		Dirty = true;
	}

	private CKessanItem toItem(CKessanItemMstRec rec)
	{
		CKessanItem item = new CKessanItem();
		try {
			// A null or non-numeric ID gives 0, which updateMstArray writes as a row with no ID.
			item.KessanItemID = Integer.parseInt(rec.ID);
		} catch (Exception ex) {
			item.KessanItemID = 0;
		}
		item.setLevel(rec.SumLevel);
		item.Type = rec.HyojiType;
		item.ShoshikiCD = rec.ShoshikiCD;
		// If the format row arrives after this one, setShoshikiArray re-links the format.
		item.Shoshiki = ShoshikiArray.get(rec.ShoshikiCD);
		item.TaishakuKbn = rec.TaishakuKbn;
		item.Text = (rec.HyojiMeisho == null) ? "" : rec.HyojiMeisho;
		try {
			// A null, blank, non-numeric or out-of-byte-range value becomes 0, which also makes
			// IsHyoji false.
			item.Hyoji = Byte.parseByte(rec.Hyoji.trim());
		} catch (Exception ex) {
			item.Hyoji = 0;
		}
		item.IsHyoji = item.Hyoji != 0;
		item.IsKeinomi = "1".equals(rec.Keinomi);
		item.SanshoType = rec.SanshoType;
		item.SanshoCD = rec.SanshoCD;
		item.HiSanshoCD = rec.HiSanshoCD;
		item.SystemCD = rec.SystemCD;
		item.isSeizougenka = rec.isSeizougenka;
		item.IsSumhyoji = rec.SumHyoji != 0;
		item.KessanVer = rec.KessanVer;
		item.EtaxID = rec.EtaxID;
		item.IsTaiUriageItem = rec.IsTaiUriageItem;
		item.YoshikiNo = rec.YoshikiNo;
		item.IsLeaf = (item.Type == CKessanItem.TYPE_KEKAMOKU);
		return item;
	}

	/**
	 * 読み込んだ行から項目の並びを作る。科目の行は直前の項目の科目一覧に入る。
	 */
	private Vector items()
	{
		if (Dirty) {
			Items.clear();
			CKessanItem last = null;
			for (int i = 0; i < Rows.size(); i++) {
				Object row = ((Object[])Rows.get(i))[1];
				if (row instanceof CKessanItem) {
					last = (CKessanItem)row;
					// A fresh list on each rebuild keeps account rows from being added twice.
					last.kamokuList = new Vector();
					Items.add(last);
				} else if (last != null) {
					last.kamokuList.add(row);
				}
			}
			Dirty = false;
		}
		return Items;
	}

	/**
	 * 保存したマスタが無く標準の項目から作り、まだ書いていない時 true。
	 */
	public boolean isShinkiNendo()
	{
		return !FromMst;
	}

	public boolean IsXBRLVer2_1()
	{
		// True only for an e-Tax year whose version read back is 1.
		return Nendo != null && Nendo.HoujinDenshiShinkoku == CAcDataConstant.HOUJINDENSHI_ETAX && ReadEtaxVer == 1;
	}

	//----------------------------------------------------------------
	// 項目
	//----------------------------------------------------------------
	public int size()
	{
		return items().size();
	}

	public CKessanItem get(int index)
	{
		return (CKessanItem)items().get(index);
	}

	public int indexOf(CKessanItem item)
	{
		// Compares by identity, not equals.
		Vector v = items();
		for (int i = 0; i < v.size(); i++) {
			if (v.get(i) == item) return i;
		}
		return -1;
	}

	/**
	 * システムコードが systemCD の大見出しの位置。無ければ -1。
	 */
	public int indexOf(int systemCD)
	{
		Vector v = items();
		for (int i = 0; i < v.size(); i++) {
			CKessanItem item = (CKessanItem)v.get(i);
			// Returns the first head with the code; totals and other types with the same code are
			// skipped.
			if (item.SystemCD == systemCD && item.Type == CKessanItem.TYPE_HEAD) return i;
		}
		return -1;
	}

	/**
	 * 見出しの位置から、同じレベルの合計の位置。無ければ -1。
	 */
	private int getGokeiIndex(int headIndex)
	{
		if (headIndex < 0) return -1;
		Vector v = items();
		int level = ((CKessanItem)v.get(headIndex)).getLevel();
		// Nested tables sit at deeper levels, so their totals are passed over. A headIndex of -1
		// gives -1.
		for (int i = headIndex + 1; i < v.size(); i++) {
			CKessanItem item = (CKessanItem)v.get(i);
			if (item.Type == CKessanItem.TYPE_GOKEI && item.getLevel() == level) return i;
		}
		return -1;
	}

	public CKessanItem getHeadRec(int systemCD)
	{
		int i = indexOf(systemCD);
		return (i < 0) ? null : get(i);
	}

	public CKessanItem getGokeiRec(int systemCD)
	{
		int i = getGokeiIndex(indexOf(systemCD));
		return (i < 0) ? null : get(i);
	}

	/**
	 * 大見出し（システムコードを持つ見出し）を並び順で返す。
	 */
	public Vector getSystemItemHeads()
	{
		Vector v = new Vector();
		Vector items = items();
		for (int i = 0; i < items.size(); i++) {
			CKessanItem item = (CKessanItem)items.get(i);
			if (item.SystemCD > 0 && item.Type == CKessanItem.TYPE_HEAD) v.add(item);
		}
		return v;
	}

	public ArrayList getSystemItemHeadArray()
	{
		return new ArrayList(getSystemItemHeads());
	}

	/**
	 * item を含むいちばん内側の表の大見出し。大見出し・合計はその表に属する。
	 */
	public CKessanItem getMySystemHeadItem(CKessanItem item)
	{
		int index = indexOf(item);
		Vector heads = getSystemItemHeads();
		CKessanItem found = null;
		for (int i = 0; index >= 0 && i < heads.size(); i++) {
			CKessanItem head = (CKessanItem)heads.get(i);
			int h = indexOf(head);
			int g = getGokeiIndex(h);
			// Later heads in the list lie inside earlier ones when they match, so the last match
			// is the innermost table. With table A at 0..10 and B at 3..6, item 4 resolves to B. A
			// head with no total matches everything after it.
			if (index >= h && (index <= g || g < 0)) found = head;
		}
		return found;
	}

	/**
	 * 大見出しの下のレベル（大見出しのレベル）。
	 */
	public int getLvlOffset()
	{
		Vector heads = getSystemItemHeads();
		int offset = Integer.MAX_VALUE;
		for (int i = 0; i < heads.size(); i++) {
			offset = Math.min(offset, ((CKessanItem)heads.get(i)).getLevel());
		}
		// With no heads there is no offset, and 0 is returned instead of MAX_VALUE.
		return (heads.size() == 0) ? 0 : offset;
	}

	/**
	 * 表の中身（大見出しと合計の間の項目）。hyojiOnly なら表示区分が「表示しない」の項目を除く。
	 */
	public Vector getSubArray(int systemCD, boolean hyojiOnly)
	{
		Vector v = new Vector();
		int h = indexOf(systemCD);
		int g = getGokeiIndex(h);
		// With no head, or with a head but no total (g is -1), the loop does not run and the
		// result is empty.
		for (int i = h + 1; h >= 0 && i < g; i++) {
			CKessanItem item = get(i);
			if (hyojiOnly && item.Hyoji == 0) continue;
			v.add(item);
		}
		return v;
	}

	/**
	 * 表の中身の末尾に空行（Info が "BLANK"）を一つ加えたもの。
	 */
	public Vector getSubArrayWithEndBlank(int systemCD)
	{
		Vector v = getSubArray(systemCD, false);
		CKessanItem blank = new CKessanItem();
		blank.Info = "BLANK";
		v.add(blank);
		return v;
	}

	/**
	 * 表の中身を入れ替える。空行は入れない。
	 */
	public void updateSubArray(int systemCD, Vector sub)
	{
		Vector v = items();
		int h = indexOf(systemCD);
		int g = getGokeiIndex(h);
		// Does nothing unless both the head and its total exist.
		if (h < 0 || g < 0) return;
		// Removes backwards so the remaining indices stay valid; the head and total themselves are
		// kept.
		for (int i = g - 1; i > h; i--) {
			v.remove(i);
		}
		int n = h + 1;
		for (int i = 0; i < sub.size(); i++) {
			CKessanItem item = (CKessanItem)sub.get(i);
			// Placeholder entries such as the one added by getSubArrayWithEndBlank are left out.
			if ("BLANK".equals(item.Info) || "END".equals(item.Info)) continue;
			v.add(n++, item);
		}
	}

	/**
	 * 合計ごとに、その見出しのブロックの最後の合計かどうかを付け直す。
	 * 下から見て、レベルごとに最初に出会う合計が、同じレベルの見出しに出会った時にブロックの最後になる。
	 */
	public void updateIsEndGokei()
	{
		Vector v = items();
		// Levels index this array directly, so a level of 20 or more throws
		// ArrayIndexOutOfBoundsException. Levels of 0 or less are skipped.
		CKessanItem[] gokeiRef = new CKessanItem[20];
		for (int i = v.size() - 1; i >= 0; i--) {
			CKessanItem item = (CKessanItem)v.get(i);
			if (item.Type == CKessanItem.TYPE_GOKEI) item.IsEndGokei = false;
		}
		for (int i = v.size() - 1; i >= 0; i--) {
			CKessanItem item = (CKessanItem)v.get(i);
			int lvl = item.getLevel();
			if (lvl <= 0) continue;
			if (item.Type == CKessanItem.TYPE_HEAD) {
				if (gokeiRef[lvl] != null) gokeiRef[lvl].IsEndGokei = true;
				gokeiRef[lvl] = null;
			} else if (item.Type == CKessanItem.TYPE_GOKEI) {
				// Keeps the lowest total of the level seen so far. Example: head at 0 with level-1
				// totals at 4 and 7: scanning upward records 7, ignores 4, and the head at 0 marks
				// 7 as the end.
				if (gokeiRef[lvl] == null) gokeiRef[lvl] = item;
			}
		}
	}

	//----------------------------------------------------------------
	// 参照
	//----------------------------------------------------------------
	/**
	 * 表の中の合計（参照先の候補）。
	 */
	public Vector getGokeiVec(int systemCD)
	{
		Vector v = new Vector();
		int h = indexOf(systemCD);
		int g = getGokeiIndex(h);
		// Unlike getSubArray, this includes the closing total (i <= g) as well as totals of nested
		// tables.
		for (int i = h + 1; h >= 0 && i <= g; i++) {
			CKessanItem item = get(i);
			if (item.Type == CKessanItem.TYPE_GOKEI) v.add(item);
		}
		return v;
	}

	/**
	 * 被参照コードが hiSanshoCD の項目の位置。無ければ -1。
	 */
	public int findHisanshoIndex(int hiSanshoCD)
	{
		Vector v = items();
		for (int i = 0; i < v.size(); i++) {
			if (((CKessanItem)v.get(i)).HiSanshoCD == hiSanshoCD) return i;
		}
		return -1;
	}

	/**
	 * except 以外に、参照コード sanshoCD で参照している項目があるか。
	 */
	public boolean existSansho(int sanshoCD, CKessanItem except)
	{
		Vector v = items();
		for (int i = 0; i < v.size(); i++) {
			CKessanItem item = (CKessanItem)v.get(i);
			if (item != except && item.SanshoType > 0 && item.SanshoCD == sanshoCD) return true;
		}
		return false;
	}

	/**
	 * 新しい被参照コード（使われているコードの最大 + 1）。
	 */
	public int createNewSanshoCd()
	{
		int cd = 0;
		Vector v = items();
		for (int i = 0; i < v.size(); i++) {
			CKessanItem item = (CKessanItem)v.get(i);
			// Takes the maximum over both code fields. SanshoCD 3 and HiSanshoCD 5 give 6, and an
			// empty list gives 1.
			cd = Math.max(cd, Math.max(item.SanshoCD, item.HiSanshoCD));
		}
		return cd + 1;
	}

	/**
	 * 項目を消した時の参照の後始末。消した項目を参照していた項目は参照なしになり、
	 * 消した項目だけが参照していた参照先は被参照でなくなる。
	 */
	public void clearSanshoOnItemDeleted(CKessanItem deleted)
	{
		Vector v = items();
		// Items that referenced the deleted item through its referenced code lose their reference.
		if (deleted.HiSanshoCD > 0) {
			for (int i = 0; i < v.size(); i++) {
				CKessanItem item = (CKessanItem)v.get(i);
				if (item != deleted && item.SanshoType > 0 && item.SanshoCD == deleted.HiSanshoCD) {
					item.SanshoType = CKessanItem.SANSHOTYPE_NASHI;
					item.SanshoCD = 0;
				}
			}
		}
		// The target keeps its referenced code only while some other item still points at it.
		// Callers run this before removing the item from the list.
		if (deleted.SanshoType > 0 && deleted.SanshoCD > 0 && !existSansho(deleted.SanshoCD, deleted)) {
			int i = findHisanshoIndex(deleted.SanshoCD);
			if (i >= 0) get(i).HiSanshoCD = 0;
		}
	}

	/**
	 * 変動事由（CKessanShihonMst）を KessanItemID の同じ項目に付ける。
	 */
	public void setHendoJiyus(Vector shihons)
	{
		Vector v = items();
		for (int i = 0; i < v.size(); i++) {
			CKessanItem item = (CKessanItem)v.get(i);
			// Every item gets a fresh list, so a null argument clears all of them. Matching is on
			// KessanItemID alone.
			item.HendoJiyus = new Vector();
			for (int j = 0; shihons != null && j < shihons.size(); j++) {
				CKessanShihonMst mst = (CKessanShihonMst)shihons.get(j);
				if (mst.KessanItemID == item.KessanItemID) item.HendoJiyus.add(mst);
			}
		}
	}

	//----------------------------------------------------------------
	// 書式
	//----------------------------------------------------------------
	public CShoshikiArray getShoshikiArray()
	{
		return ShoshikiArray;
	}

	public void setShoshikiArray(ArrayList shoshikis)
	{
		ShoshikiArray = new CShoshikiArray(shoshikis);
		// Both Items and Rows are re-linked, so a later rebuild from Rows also sees the new
		// formats.
		for (int i = 0; i < Items.size(); i++) {
			CKessanItem item = (CKessanItem)Items.get(i);
			item.Shoshiki = ShoshikiArray.get(item.ShoshikiCD);
		}
		for (int i = 0; i < Rows.size(); i++) {
			Object row = ((Object[])Rows.get(i))[1];
			if (row instanceof CKessanItem) ((CKessanItem)row).Shoshiki = ShoshikiArray.get(((CKessanItem)row).ShoshikiCD);
		}
	}

	//----------------------------------------------------------------
	// 大見出し
	//----------------------------------------------------------------
	/**
	 * 大見出しとその合計の写し（編集用）。
	 */
	public CKessanSystemCDItems getKessanSystemCDItems()
	{
		CKessanSystemCDItems items = new CKessanSystemCDItems();
		Vector heads = getSystemItemHeads();
		for (int i = 0; i < heads.size(); i++) {
			CKessanItem head = (CKessanItem)heads.get(i);
			CKessanItem gokei = getGokeiRec(head.SystemCD);
			CKessanSystemCDItem item = new CKessanSystemCDItem();
			item.m_systemCD = head.SystemCD;
			item.m_name = head.Text;
			item.m_headShoshikiCD = head.ShoshikiCD;
			item.m_isSeizouGenka = head.isSeizougenka == 1;
			// A head without a total keeps the name and format defaults of CKessanSystemCDItem for
			// its total.
			if (gokei != null) {
				item.m_gokeiName = gokei.Text;
				item.m_gokeiShoshikiCD = gokei.ShoshikiCD;
			}
			items.getVector().add(item);
		}
		return items;
	}

	/**
	 * 編集した大見出しを反映する。名称・書式を直し、一覧から消えたシステムコード 50 以上の表は
	 * 中身ごと消し、追加した見出しは空の表として加え、50 以上の表は一覧の順に並べ直す。
	 */
	public void setKessanSystemCDItems(CKessanSystemCDItems sysItems)
	{
		Vector v = items();
		// Taken before any change, so new tables get the level of the existing top heads.
		int level = getLvlOffset();
		// 一覧から消えた表
		Vector heads = getSystemItemHeads();
		for (int i = 0; i < heads.size(); i++) {
			CKessanItem head = (CKessanItem)heads.get(i);
			// Tables with codes below 50 are never removed here.
			if (head.SystemCD < 50 || findSystemItem(sysItems, head.SystemCD) != null) continue;
			int h = indexOf(head.SystemCD);
			int g = getGokeiIndex(h);
			// Deletes from the total down to the head so indices stay valid, clearing references
			// for each item first. With no total, only the head goes.
			for (int j = (g < 0 ? h : g); j >= h; j--) {
				clearSanshoOnItemDeleted(get(j));
				v.remove(j);
			}
		}
		// 名称・書式、追加
		Vector blocks = new Vector();
		for (int i = 0; i < sysItems.size(); i++) {
			CKessanSystemCDItem sys = sysItems.get(i);
			CKessanItem head = getHeadRec(sys.m_systemCD);
			CKessanItem gokei = getGokeiRec(sys.m_systemCD);
			// A head that is not yet in the list is added at the end, together with an empty total
			// at the same level.
			if (head == null) {
				head = CKessanItem.createDefaultRec(level, CKessanItem.TYPE_HEAD, 0);
				head.SystemCD = sys.m_systemCD;
				gokei = CKessanItem.createDefaultRec(level, CKessanItem.TYPE_GOKEI, 0);
				v.add(head);
				v.add(gokei);
			}
			head.Text = sys.m_name;
			head.ShoshikiCD = sys.m_headShoshikiCD;
			head.Shoshiki = ShoshikiArray.get(head.ShoshikiCD);
			head.isSeizougenka = sys.m_isSeizouGenka ? 1 : 0;
			if (gokei != null) {
				gokei.Text = sys.m_gokeiName;
				gokei.ShoshikiCD = sys.m_gokeiShoshikiCD;
				gokei.Shoshiki = ShoshikiArray.get(gokei.ShoshikiCD);
				gokei.isSeizougenka = head.isSeizougenka;
			}
			if (sys.m_systemCD >= 50) blocks.add(Integer.valueOf(sys.m_systemCD));
		}
		// 50 以上の表を一覧の順に末尾へ並べ直す
		for (int i = 0; i < blocks.size(); i++) {
			int h = indexOf(((Integer)blocks.get(i)).intValue());
			int g = getGokeiIndex(h);
			if (g < 0) continue;
			// The block is copied first because subList is a view that the clear on the next line
			// empties.
			Vector block = new Vector(v.subList(h, g + 1));
			v.subList(h, g + 1).clear();
			v.addAll(block);
		}
		// Moves and deletions change which total closes each block, so the end marks are
		// recomputed.
		updateIsEndGokei();
	}

	private static CKessanSystemCDItem findSystemItem(CKessanSystemCDItems items, int systemCD)
	{
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).m_systemCD == systemCD) return items.get(i);
		}
		return null;
	}

	//----------------------------------------------------------------
	// 登録
	//----------------------------------------------------------------
	/**
	 * 項目をマスタの行にして mstArray の行と入れ替える。先頭に書式の行（表示順 0）、
	 * 続いて表示順に項目の行と、その項目の科目の行。
	 */
	public void updateMstArray(CMstArray mstArray)
	{
		// 前回書いた行が登録で受け取ったIDを項目に移す（同じ項目は同じIDで更新される）
		for (int i = 0; i < LastRecs.size(); i++) {
			Object[] pair = (Object[])LastRecs.get(i);
			String id = ((CKessanItemMstRec)pair[1]).ID;
			// Only rows that now have an ID contribute. A non-numeric ID is ignored, and items
			// that already have an ID keep it.
			if (id == null) continue;
			if (pair[0] == null) {
				ShoshikiID = id;
			} else if (((CKessanItem)pair[0]).KessanItemID == 0) {
				try {
					((CKessanItem)pair[0]).KessanItemID = Integer.parseInt(id);
				} catch (NumberFormatException ex) {
				}
			}
		}
		LastRecs.clear();
		Vector recs = new Vector();
		int period = (Nendo == null) ? 0 : Nendo.getKiNo();
		int ver = (Nendo == null) ? 0 : Nendo.KessanVersion;

		CKessanItemMstRec shoshiki = new CKessanItemMstRec();
		shoshiki.ID = ShoshikiID;
		shoshiki.Period = period;
		// The format row always takes display order 0 and the items start at 1.
		shoshiki.Hyojijun = 0;
		shoshiki.HyojiType = CKessanItemMstRec.TYPE_HEAD;
		shoshiki.Kessansym = CKessanItem.CShoshiki.pack(ShoshikiArray.getArray());
		shoshiki.EtaxID = ReadEtaxVer;
		shoshiki.KessanVer = ver;
		recs.add(shoshiki);
		LastRecs.add(new Object[]{null, shoshiki});

		int jun = 0;
		Vector v = items();
		for (int i = 0; i < v.size(); i++) {
			CKessanItem item = (CKessanItem)v.get(i);
			CKessanItemMstRec rec = new CKessanItemMstRec();
			// Items without an ID are written with a null ID.
			rec.ID = (item.KessanItemID > 0) ? String.valueOf(item.KessanItemID) : null;
			rec.Period = period;
			// Account rows take the numbers right after their item. Item A with two accounts, then
			// item B, gives A=1, accounts 2 and 3, and B=4.
			rec.Hyojijun = ++jun;
			rec.SumLevel = item.getLevel();
			rec.HyojiType = item.Type;
			rec.ShoshikiCD = item.ShoshikiCD;
			rec.TaishakuKbn = item.TaishakuKbn;
			rec.HyojiMeisho = item.Text;
			rec.Hyoji = String.valueOf(item.Hyoji);
			rec.Keinomi = item.IsKeinomi ? "1" : "0";
			rec.SanshoType = item.SanshoType;
			rec.SanshoCD = item.SanshoCD;
			rec.HiSanshoCD = item.HiSanshoCD;
			rec.SystemCD = item.SystemCD;
			rec.isSeizougenka = item.isSeizougenka;
			rec.SumHyoji = item.IsSumhyoji ? 1 : 0;
			rec.KessanVer = ver;
			rec.EtaxID = item.EtaxID;
			rec.IsTaiUriageItem = item.IsTaiUriageItem;
			rec.YoshikiNo = item.YoshikiNo;
			recs.add(rec);
			// Account rows are not tracked here, so no ID is ever copied back for them.
			LastRecs.add(new Object[]{item, rec});
			for (int j = 0; j < item.kamokuList.size(); j++) {
				CRefRec kamoku = (CRefRec)item.kamokuList.get(j);
				CKessanItemMstRec krec = new CKessanItemMstRec();
				krec.Period = period;
				krec.Hyojijun = ++jun;
				krec.SumLevel = item.getLevel();
				krec.HyojiType = CKessanItemMstRec.TYPE_KAMOKU;
				krec.KamokuCD = kamoku.ID;
				krec.HyojiMeisho = kamoku.HyojiMeisho;
				krec.KessanVer = ver;
				recs.add(krec);
			}
		}
		// Hands the whole row set to mstArray in one call, including the format row.
		mstArray.replaceAllInnerRecords((CJalneNexRec[])recs.toArray(new CJalneNexRec[recs.size()]));
		// From now on isShinkiNendo reports false.
		FromMst = true;
	}
}
