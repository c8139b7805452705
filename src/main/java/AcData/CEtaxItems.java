/*
 * Wraps the e-Tax item data as CRefRec records, stored both by numeric ID in a map and in item
 * order in a list. setData rebuilds both and attaches to each item the first tag with its ID. The
 * tag's parent ID makes the item tree walked by descendantLevel and getEtaxRefArray. The pairs of
 * tag division IDs link statement-of-changes-in-equity accounts to their reasons for change.
 * Lookups filter the list by use type. The ID 999999 is reserved for an item that could not be
 * converted, and it gets its own record.
 */
package AcData;

import AcData.CEtaxItemData.CEtaxItem;
import AcData.CEtaxItemData.CEtaxTag;

import CmData.CRefArray;
import CmData.CRefRec;

import java.util.HashMap;
import java.util.Vector;

/**
 * e-Taxの項目（CEtaxItemData）を参照レコードとして扱うクラス。<br>
 * 項目の親子関係はタグの親ID（m_OyaEtaxID）で、株主資本等変動計算書の科目と変動事由の組はタグの区分ID
 * （m_DivEtaxID1:科目、m_DivEtaxID2:変動事由）で表す。
 */
public class CEtaxItems implements java.io.Serializable {
	/** 項目の使用区分 */
	public static final int USEKBN_KESSANSHO = 1;	// 決算書（貸借対照表・損益計算書等）
	public static final int USEKBN_HENDOJIYU = 2;	// 株主資本等変動計算書の変動事由
	public static final int USEKBN_CHUKI = 3;		// 個別注記表

	/** 変換できなかった項目に付けるID */
	public static final int HENKAN_ERROR_ID = 999999;

	/**
	 * All queries return empty results or null until setData is given data.
	 */
	protected CEtaxItemData m_data = null;
	/** 項目ID → 参照レコード */
	protected HashMap m_recs = new HashMap();
	/** 参照レコード（項目の並び順） */
	protected Vector m_recList = new Vector();

	/**
	 * e-Taxの項目データをセットする
	 */
	public void setData(CEtaxItemData data) {
		// Clears both indexes first, so null data or data without items leaves them empty.
		m_data = data;
		m_recs.clear();
		m_recList.clear();
		if (data == null || data.m_EtaxItems == null) return;
		HashMap tags = new HashMap();
		for (int i = 0; data.m_EtaxTags != null && i < data.m_EtaxTags.length; i++) {
			CEtaxTag tag = data.m_EtaxTags[i];
			// When several tags share an ID, the first one is attached to the item.
			Integer key = Integer.valueOf(tag.m_EtaxID);
			if (!tags.containsKey(key)) tags.put(key, tag);
		}
		for (int i = 0; i < data.m_EtaxItems.length; i++) {
			CEtaxItem item = data.m_EtaxItems[i];
			// An item with no tag gets a null tag, and its level and data type then read as 0.
			CEtaxItemRec rec = new CEtaxItemRec(item, (CEtaxTag)tags.get(Integer.valueOf(item.m_EtaxID)));
			m_recs.put(Integer.valueOf(item.m_EtaxID), rec);
			m_recList.add(rec);
		}
	}

	/**
	 * 項目IDの参照レコード。変換できなかった印(999999)には変換エラーのレコードを返す。
	 */
	public CEtaxItemRec getRefRec(int etaxID) {
		// Returns a new record for the reserved ID on each call, whatever the data holds.
		if (etaxID == HENKAN_ERROR_ID) return CEtaxItemRec.getHenkanErrorRec();
		return (CEtaxItemRec)m_recs.get(Integer.valueOf(etaxID));
	}

	/**
	 * 決算書の見出し（システムCD）に当たるe-Tax項目。
	 * 決算書の項目のうち、番号キーが見出しのシステムCDである項目を返す。
	 * 項目データはsetDataで受けた一つのバージョンのものなので、バージョンでは絞らない。
	 */
	public CEtaxItemRec getEtaxRecForKessansho(int systemCD, int etaxVersion) {
		if (m_data == null) return null;
		// Matches the number key as text, so the system CD must equal the key exactly.
		String key = String.valueOf(systemCD);
		for (int i = 0; i < m_recList.size(); i++) {
			CEtaxItemRec rec = (CEtaxItemRec)m_recList.get(i);
			if (rec.m_item.m_UseKbn == USEKBN_KESSANSHO && key.equals(rec.NumberKey)) return rec;
		}
		return null;
	}

	/**
	 * 指定項目の子孫の項目（指定項目自身を含まない）
	 */
	public CRefArray getEtaxRefArray(CEtaxItemRec oya) {
		CRefArray ret = new CRefArray();
		for (int i = 0; i < m_recList.size(); i++) {
			CEtaxItemRec rec = (CEtaxItemRec)m_recList.get(i);
			// Level 0 is the item itself, so only items strictly below oya are added. The order is
			// item order.
			if (descendantLevel(oya, rec) > 0) ret.add(rec);
		}
		return ret;
	}

	/**
	 * koがoyaの何代下の項目か。同じ項目は0、子孫でなければ-1。
	 */
	public int descendantLevel(CEtaxItemRec oya, CEtaxItemRec ko) {
		if (oya == null || ko == null) return -1;
		int oyaID = oya.getEtaxID();
		CEtaxItemRec cur = ko;
		// Walks up the parent chain from ko. The level limit stops a cyclic chain after more steps
		// than there are items.
		for (int level = 0; cur != null && level <= m_recList.size(); level++) {
			if (cur.getEtaxID() == oyaID) return level;
			// A missing tag, or a tag that names itself as parent, marks a root, so oya is not
			// above ko.
			if (cur.m_tag == null || cur.m_tag.m_OyaEtaxID == cur.getEtaxID()) return -1;
			// A parent ID with no record makes cur null and ends the walk with -1.
			cur = getRefRec(cur.m_tag.m_OyaEtaxID);
		}
		return -1;
	}

	/**
	 * 科目(m_DivEtaxID1)と変動事由(m_DivEtaxID2)の組のタグ。無ければnull。
	 */
	public CEtaxTag findTag(int kamokuEtaxID, int jiyuEtaxID) {
		if (m_data == null || m_data.m_EtaxTags == null) return null;
		for (int i = 0; i < m_data.m_EtaxTags.length; i++) {
			CEtaxTag tag = m_data.m_EtaxTags[i];
			// Returns the first tag with this pair. Later duplicates are ignored.
			if (tag.m_DivEtaxID1 == kamokuEtaxID && tag.m_DivEtaxID2 == jiyuEtaxID) return tag;
		}
		return null;
	}

	/**
	 * 科目として変動事由との組を持つか
	 */
	public boolean existAsDivEtaxID1(int kamokuEtaxID) {
		if (m_data == null || m_data.m_EtaxTags == null) return false;
		for (int i = 0; i < m_data.m_EtaxTags.length; i++)
			if (m_data.m_EtaxTags[i].m_DivEtaxID1 == kamokuEtaxID) return true;
		return false;
	}

	/**
	 * 変動事由の項目。科目を指定した場合はその科目と組になる変動事由だけ。
	 */
	public CRefArray getHendoJiyuArray(CEtaxItemRec kamoku) {
		CRefArray ret = new CRefArray();
		for (int i = 0; i < m_recList.size(); i++) {
			CEtaxItemRec rec = (CEtaxItemRec)m_recList.get(i);
			if (rec.m_item.m_UseKbn != USEKBN_HENDOJIYU) continue;
			// With an account given, keeps only reasons that form a tag pair with it. With null,
			// keeps all reasons for change.
			if (kamoku != null && findTag(kamoku.getEtaxID(), rec.getEtaxID()) == null) continue;
			ret.add(rec);
		}
		return ret;
	}

	/**
	 * 個別注記表の項目
	 */
	public CRefArray getChukiArray() {
		return getArray(USEKBN_CHUKI);
	}

	protected CRefArray getArray(int useKbn) {
		CRefArray ret = new CRefArray();
		for (int i = 0; i < m_recList.size(); i++) {
			CEtaxItemRec rec = (CEtaxItemRec)m_recList.get(i);
			if (rec.m_item.m_UseKbn == useKbn) ret.add(rec);
		}
		return ret;
	}

	/**
	 * e-Tax項目の参照レコード
	 */
	public static class CEtaxItemRec extends CRefRec {
		/**
		 * The item and tag are transient. A record restored without them falls back to ID and
		 * HyojiMeisho in the getters.
		 */
		transient CEtaxItem m_item;
		transient CEtaxTag m_tag;
		private boolean m_henkanError = false;

		public CEtaxItemRec() {
		}

		CEtaxItemRec(CEtaxItem item, CEtaxTag tag) {
			m_item = item;
			m_tag = tag;
			// The ID is the numeric e-Tax ID as text. getEtaxID turns it back into a number when
			// the item is missing.
			ID = String.valueOf(item.m_EtaxID);
			NumberKey = item.m_NumberKey;
			KanaKey = item.m_KanaKey;
			// The roman key is filled with the number key.
			RomanKey = item.m_NumberKey;
			HyojiMeisho = item.m_EtaxName;
			SeishikiMeisho = item.m_EtaxName;
		}

		/** 変換できなかった項目を表すレコード */
		static CEtaxItemRec getHenkanErrorRec() {
			// A fresh item with empty keys and no tag, flagged so isHenkanError returns true.
			CEtaxItem item = new CEtaxItem();
			item.m_EtaxID = HENKAN_ERROR_ID;
			item.m_EtaxName = "変換エラー";
			item.m_NumberKey = "";
			item.m_KanaKey = "";
			CEtaxItemRec rec = new CEtaxItemRec(item, null);
			rec.m_henkanError = true;
			return rec;
		}

		public int getEtaxID() {
			return (m_item != null) ? m_item.m_EtaxID : Integer.parseInt(ID);
		}
		public String getEtaxName() {
			return (m_item != null) ? m_item.m_EtaxName : HyojiMeisho;
		}
		/** 表示レベル（タグが無ければ0） */
		public int getEtaxDspLevel() {
			return (m_tag != null) ? m_tag.m_DspLevel : 0;
		}
		/** データ型（タグが無ければ0） */
		public int getEtaxDataType() {
			return (m_tag != null) ? m_tag.m_DataType : 0;
		}
		/** 版の変換ができなかった項目か */
		public boolean isHenkanError() {
			return m_henkanError;
		}
	}
}
