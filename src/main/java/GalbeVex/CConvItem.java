/*
 * Defines, for each processing type, the fixed list of received-data items and how each one
 * becomes part of a journal entry. For each item it records which side it posts to, whether it
 * carries an amount, whether it may feed the description text, and how its account is chosen.
 * getConvItems builds the lists for every type once, on the first call, using createItems, and
 * caches them in ItemTable. getConvItem, getTekiyoItems and getKingakuItems all read through that
 * cache. The cached arrays are shared by every caller, so their contents must not be changed.
 */
package GalbeVex;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * データ変換 変換項目クラス
 * 受信データの項目(itm id)と、その仕訳上の扱いを定義する
 */
public class CConvItem implements Serializable
{
	/** 処理種別(CConvConstの売上・入金・仕入・支払の各種別) */
	public int DataType;
	/** 項目ID(受信XMLのitm id。サブコードを持つ項目はIDの後にコードが付く) */
	public String ItemID;
	/** 項目名称 */
	public String Name;
	/** 分類 */
	public int Bunrui;
	/** サブコード種別(CConvErrInfo.getMstShubetuFromSubCodeTypeの区分) 0:なし */
	public int SubCodeType;
	/** 科目条件 0:項目毎に科目を設定 1:下取科目 2:売掛・買掛科目 */
	public int KamokuJoken;
	/** 貸借 0:借方 1:貸方 */
	public int Taishaku;
	/** 金額項目か 1:金額 */
	public int Kingaku;
	/** 摘要に使用できるか 1:使用可 */
	public int Tekiyo;

	/* 分類 */
	/** その他 */
	public static final int BUNRUI_SONOTA = 0;
	/** 集計区分・金種 */
	public static final int BUNRUI_KUBUN = 1;
	/** 諸費用 */
	public static final int BUNRUI_SHOHIYO = 2;
	/** 売掛・買掛 */
	public static final int BUNRUI_KAKE = 3;

	/* サブコード種別 */
	public static final int SUBCODE_NASHI = 0;
	public static final int SUBCODE_KYOTEN = 2;
	public static final int SUBCODE_SHUKEIKBN = 3;
	public static final int SUBCODE_SHOHIYO = 4;
	public static final int SUBCODE_KINSHU = 5;
	public static final int SUBCODE_SHOHIYOKINSHU = 6;

	/* 科目条件 */
	public static final int JOKEN_KOBETU = 0;
	public static final int JOKEN_SHITADORI = 1;
	public static final int JOKEN_KAKE = 2;

	/* 受信データの属性項目 */
	public static final String ID_STATUS = "STATUS";
	/**
	 * The SYS value is read as hexadecimal text by CRenkei, and DENNO, KYOTEN, DENDATE and AKADEN
	 * are looked up by these exact keys in each received record.
	 */
	public static final String ID_SYS = "SYS";
	public static final String ID_DENNO = "DENNO";
	public static final String ID_DENDATE = "DENDATE";
	public static final String ID_KYOTEN = "KYOTEN";
	public static final String ID_AKADEN = "AKADEN";
	/* マスタ受信データの属性項目 */
	public static final String ID_CODE = "CODE";
	/**
	 * CODE, NAME and SUMCODE are the tags read from the master files when they are compared
	 * against the link definition.
	 */
	public static final String ID_NAME = "NAME";
	public static final String ID_SUMCODE = "SUMCODE";

	/** 処理種別の一覧(仕訳設定画面のボタン順) */
	public static final int[] SHORITYPES = {
		CConvConst.NEW_URIAGE, CConvConst.USED_URIAGE,
		CConvConst.SEIBI_URIAGE, CConvConst.BANKIN_URIAGE,
		CConvConst.NEW_NYUKIN, CConvConst.USED_NYUKIN, CConvConst.NYUKIN,
		CConvConst.NEW_SHIIRE, CConvConst.USED_SHIIRE,
		CConvConst.SHIHARAI
	};

	/** 処理種別毎の項目一覧 */
	private static HashMap ItemTable;

	/**
	 * Arguments follow field order. createItems passes 0 for everything but Tekiyo on the
	 * name-only items, so for them only Tekiyo is 1.
	 */
	public CConvItem(int dataType, String itemID, String name, int bunrui,
			int subCodeType, int kamokuJoken, int taishaku, int kingaku, int tekiyo)
	{
		DataType = dataType;
		ItemID = itemID;
		Name = name;
		Bunrui = bunrui;
		SubCodeType = subCodeType;
		KamokuJoken = kamokuJoken;
		Taishaku = taishaku;
		Kingaku = kingaku;
		Tekiyo = tekiyo;
	}

	/** 借方の項目か */
	public boolean isKari()
	{
		// Any Taishaku other than 0 counts as credit. CRenkei can still swap the side for negative
		// or red-slip amounts.
		return Taishaku == 0;
	}

	public String toString()
	{
		// Showing an item as text gives its Name.
		return Name;
	}

	/**
	 * 指定の処理種別・項目IDの変換項目を返す。無い場合はnull
	 */
	public static CConvItem getConvItem(int dataType, String itemID)
	{
		// A null ID returns null at once, without building the cache.
		if (itemID == null)
			return null;
		// Linear search in list order, where the first item with an equal ID is returned.
		CConvItem[] items = getConvItems(dataType);
		for (int i = 0; i < items.length; i++) {
			if (items[i].ItemID.equals(itemID))
				return items[i];
		}
		return null;
	}

	/**
	 * 指定の処理種別の変換項目一覧を返す。未知の種別は空の配列
	 */
	public static synchronized CConvItem[] getConvItems(int dataType)
	{
		// Lazy fill under the class lock. The first caller builds the lists for every type in
		// SHORITYPES in one pass, and later callers reuse them. A type outside SHORITYPES is never
		// built.
		if (ItemTable == null) {
			ItemTable = new HashMap();
			for (int i = 0; i < SHORITYPES.length; i++)
				ItemTable.put(new Integer(SHORITYPES[i]), createItems(SHORITYPES[i]));
		}
		CConvItem[] items = (CConvItem[]) ItemTable.get(new Integer(dataType));
		// An unknown type gets a fresh empty array, so callers can loop over the result without a
		// null check.
		if (items == null)
			return new CConvItem[0];
		return items;
	}

	/**
	 * 指定の処理種別で摘要に使える項目の一覧を返す
	 */
	public static CConvItem[] getTekiyoItems(int dataType)
	{
		CConvItem[] items = getConvItems(dataType);
		Vector v = new Vector();
		for (int i = 0; i < items.length; i++) {
			// In createItems only the slip-number, site-name and party or vehicle name items set
			// Tekiyo to 1, so this returns text items and never amounts.
			if (items[i].Tekiyo == 1)
				v.add(items[i]);
		}
		return (CConvItem[]) v.toArray(new CConvItem[v.size()]);
	}

	/**
	 * 金額項目の一覧を返す
	 */
	public static CConvItem[] getKingakuItems(int dataType)
	{
		CConvItem[] items = getConvItems(dataType);
		Vector v = new Vector();
		for (int i = 0; i < items.length; i++) {
			// Receivable and payable items have Kingaku 0 and are left out. CRenkei uses them only
			// as the counter side of each amount line.
			if (items[i].Kingaku == 1)
				v.add(items[i]);
		}
		return (CConvItem[]) v.toArray(new CConvItem[v.size()]);
	}

	/**
	 * 処理種別毎の項目を作成する
	 */
	private static CConvItem[] createItems(int t)
	{
		// The type code carries data-kind bits and system bits. The mask keeps the kind, and the
		// TSH_SHAHAN bit selects the vehicle-sale variants.
		int dtype = t & CConvConst.DATATYPE_MASK;
		boolean shahan = (t & CConvConst.TSH_SHAHAN) != 0;
		Vector v = new Vector();

		//共通の属性項目
		v.add(new CConvItem(t, ID_DENNO, "伝票番号", 0, 0, 0, 0, 0, 1));
		v.add(new CConvItem(t, "KYOTENNM", "拠点名", 0, 0, 0, 0, 0, 1));

		if (dtype == CConvConst.TSH_URIAGE) {
			v.add(new CConvItem(t, "TOKUINM", "得意先名", 0, 0, 0, 0, 0, 1));
			// Vehicle-sale sales show the car name instead of the registration number. They also
			// show a debit NEBIKI item instead of the summary-category item.
			if (shahan)
				v.add(new CConvItem(t, "SHAMEI", "車名", 0, 0, 0, 0, 0, 1));
			else
				v.add(new CConvItem(t, "TOROKUNO", "登録番号", 0, 0, 0, 0, 0, 1));
			v.add(new CConvItem(t, "URIKIN", "売上金額", BUNRUI_SONOTA, SUBCODE_NASHI, JOKEN_KOBETU, 1, 1, 0));
			v.add(new CConvItem(t, "SHOHIZEI", "消費税", BUNRUI_SONOTA, SUBCODE_NASHI, JOKEN_KOBETU, 1, 1, 0));
			if (shahan)
				v.add(new CConvItem(t, "NEBIKI", "値引", BUNRUI_SONOTA, SUBCODE_NASHI, JOKEN_KOBETU, 0, 1, 0));
			else
				v.add(new CConvItem(t, "SYUKBN", "集計区分", BUNRUI_KUBUN, SUBCODE_SHUKEIKBN, JOKEN_KOBETU, 1, 1, 0));
			v.add(new CConvItem(t, "SHOHIYO", "諸費用", BUNRUI_SHOHIYO, SUBCODE_SHOHIYO, JOKEN_KOBETU, 1, 1, 0));
			// Sales put the receivable on the debit side, against credited amounts. Receipts
			// reverse this, with the money kinds as debits and the receivable as the credit.
			v.add(new CConvItem(t, "URIKAKE", "売掛金", BUNRUI_KAKE, SUBCODE_NASHI, JOKEN_KAKE, 0, 0, 0));
		} else if (dtype == CConvConst.TSH_NYUKIN) {
			v.add(new CConvItem(t, "TOKUINM", "得意先名", 0, 0, 0, 0, 0, 1));
			v.add(new CConvItem(t, "KINSHU", "入金", BUNRUI_KUBUN, SUBCODE_KINSHU, JOKEN_KOBETU, 0, 1, 0));
			v.add(new CConvItem(t, "SHYKINSHU", "諸費用入金", BUNRUI_SHOHIYO, SUBCODE_SHOHIYOKINSHU, JOKEN_KOBETU, 0, 1, 0));
			v.add(new CConvItem(t, "URIKAKE", "売掛金", BUNRUI_KAKE, SUBCODE_NASHI, JOKEN_KAKE, 1, 0, 0));
		} else if (dtype == CConvConst.TSH_SHIIRE) {
			v.add(new CConvItem(t, "SHIIRENM", "仕入先名", 0, 0, 0, 0, 0, 1));
			v.add(new CConvItem(t, "SHAMEI", "車名", 0, 0, 0, 0, 0, 1));
			v.add(new CConvItem(t, "SHIIREKIN", "仕入金額", BUNRUI_SONOTA, SUBCODE_NASHI, JOKEN_KOBETU, 0, 1, 0));
			v.add(new CConvItem(t, "SHOHIZEI", "消費税", BUNRUI_SONOTA, SUBCODE_NASHI, JOKEN_KOBETU, 0, 1, 0));
			// SHITADORI uses JOKEN_SHITADORI, so its account comes from the definition's trade-in
			// settings rather than from a per-item setting.
			v.add(new CConvItem(t, "SHITADORI", "下取車", BUNRUI_SONOTA, SUBCODE_NASHI, JOKEN_SHITADORI, 0, 1, 0));
			v.add(new CConvItem(t, "KAIKAKE", "買掛金", BUNRUI_KAKE, SUBCODE_NASHI, JOKEN_KAKE, 1, 0, 0));
		} else if (dtype == CConvConst.TSH_SHIHARAI) {
			v.add(new CConvItem(t, "SHIIRENM", "仕入先名", 0, 0, 0, 0, 0, 1));
			v.add(new CConvItem(t, "KINSHU", "支払", BUNRUI_KUBUN, SUBCODE_KINSHU, JOKEN_KOBETU, 1, 1, 0));
			v.add(new CConvItem(t, "KAIKAKE", "買掛金", BUNRUI_KAKE, SUBCODE_NASHI, JOKEN_KAKE, 0, 0, 0));
		}
		return (CConvItem[]) v.toArray(new CConvItem[v.size()]);
	}
}
