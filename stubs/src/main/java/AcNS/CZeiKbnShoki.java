package AcNS;

import AcData.CAcDataConstant;
import AcData.CZeiKbnRec;
import AcData.CZeiKbnRefKanri;
import AcData.CZeiTypeRec;
import AcData.MstRec.CZeiKbnMst;

import CmData.CAcRec;

import WelneVio.CYayoiKaikeiReader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the server stand-in (stubs/): the tax classes the accounting server hands over with a
 * new company, stored once, in memory, into the company's tax-class table (ZEIKBN, no basic ID) of
 * AcNS.CEjbMstTable from AcNS.CShinkiKigyo.setup. The client reads only this table (税区分マスタ登録
 * M150 reads it whole, ZEIKBN = 82956, and keeps 使用する/使用しない by Hyoji; the slip screens, the
 * ledgers and the searches read its reference records through AcData.CRefTables.getZeiKbn); the
 * common table ZEIKBNCOM is read by no client.
 * <ul>
 * <li>Which classes, their IDs and names: the tax-class IDs of the client's import conversion table
 * (WelneVio.CYayoiKaikeiReader, name → ID; it expects each of its IDs, "0999" too, in the table),
 * in its order; each class's name (HyojiMeisho) is the first name the table gives it without a
 * warning (課税売上内 → 0101, 共対仕入内 → 1501, 非課仕入 → 0990 …).</li>
 * <li>Tax type (ZeiType): from that name, by the type names of AcData.CZeiKbnRefKanri (課税売上 10,
 * 課税売返 11 課税売上返還, 課税売倒 12 貸倒, 課税売回 13 貸倒回収, 非課売 14 非課税売上, 輸出売 20,
 * 有価譲渡 34, 課対 / 非対 / 共対 50 / 60 / 70 課税売上・非課税売上・共通対応の仕入, 仕返 +1 返還, 輸 +2
 * 輸入, 非課仕入 54 その他仕入, 対象外 98, 不明 99); the type's name is the class's SeishikiMeisho.</li>
 * <li>In/out kind (InoutKbn) and business class (JigyoKbn): from the ID, as the table's names pair
 * them: its last digit 1 内 / 2 外 / 3 別 (inout 0 / 1 / 2), its first digit the 事業区分 一〜五 of
 * the sales types that have one (CZeiKbnRec.getCheckFlags CHK_JIGYO); types without an in/out kind
 * get 3 (対象外, as WelneVio.CBizStdReader reads them), those without a business class 0.</li>
 * <li>Rate (Zeiritu): the types that have one (CHK_RITSU) take CZeiKbnMst.ZEIRITU_5 (5%), the rate
 * the client knows besides the older 3% (ZEIRITU_3); the others ZEIRITU_0 (無税). The table gives
 * one class per ID, so there are no 3% classes.</li>
 * <li>集計No (ShukeiNo): the thousands digit 1 for sales types (ZeiType below 50, CZeiTypeRec
 * .isUriageNado), 2 for purchases, 0 for 対象外 and 不明; then the ID's two middle digits and, for
 * purchases, its first digit (0 課税売上対応, 1 共通, 2 非課税売上対応): M150 shows a purchase class
 * under 簡易・比例 only when that last digit is 0.</li>
 * <li>表示 (Hyoji, 使用する): the classes without a business class; those of 事業区分 一〜五 are offered in
 * M150's 使用しない list (shown there for 簡易課税). orgHyojijun is the table's order.</li>
 * </ul>
 * The reference records carry these as CZeiKbnMst.createRefRec makes them (ZeiType, rate, in/out
 * kind, business class, taxable when rated).
 */
class CZeiKbnShoki
{
	/** 名称の頭と税タイプ（CZeiKbnRefKanri の税タイプ） */
	private static final Object[][] TYPES = {
		{"課税売上", new Integer(10)}, {"課税売返", new Integer(11)}, {"課税売倒", new Integer(12)},
		{"課税売回", new Integer(13)}, {"非課売", new Integer(14)}, {"輸出売", new Integer(20)},
		{"有価譲渡", new Integer(34)},
		{"課対仕入", new Integer(50)}, {"課対仕返", new Integer(51)}, {"課対輸", new Integer(52)},
		{"非課仕入", new Integer(54)},
		{"非対仕入", new Integer(60)}, {"非対仕返", new Integer(61)}, {"非対輸", new Integer(62)},
		{"共対仕入", new Integer(70)}, {"共対仕返", new Integer(71)}, {"共対輸", new Integer(72)},
		{"対象外", new Integer(98)}, {"不明", new Integer(99)},
	};

	/** 新規企業の税区分（最初の接続時に一度だけ） */
	static void setup()
	{
		if (CEjbMstTable.records(CAcDataConstant.ZEIKBN, null, null).length > 0) return;
		Map names = henkanTable();
		ArrayList recs = new ArrayList();
		for (java.util.Iterator it = names.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			CZeiKbnMst m = zeiKbn((String) e.getKey(), (String) e.getValue());
			if (m == null) continue;
			m.orgHyojijun = recs.size() + 1;
			recs.add(m);
		}
		CEjbMstTable.storeAll(CAcDataConstant.ZEIKBN, null, (CAcRec[]) recs.toArray(new CAcRec[recs.size()]), false);
	}

	/** 取込の税区分変換表の税区分ID → 名称（警告なしで最初にその ID になる名称）、表の順 */
	private static Map henkanTable()
	{
		LinkedHashMap map = new LinkedHashMap();
		try {
			java.lang.reflect.Field f = CYayoiKaikeiReader.class.getDeclaredField("m_zeiTable");
			f.setAccessible(true);
			Object[] table = (Object[]) f.get(null);
			for (int i = 0; i < table.length; i++) {
				java.lang.reflect.Field w = table[i].getClass().getDeclaredField("m_needWarning");
				w.setAccessible(true);
				String[] nameID = table[i].toString().split(",");	// 「名称,ID,」
				if (!map.containsKey(nameID[1])) map.put(nameID[1], null);
				if (map.get(nameID[1]) == null && !w.getBoolean(table[i])) map.put(nameID[1], nameID[0]);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return map;
	}

	private static CZeiKbnMst zeiKbn(String id, String name)
	{
		int zeiType = -1;
		for (int i = 0; name != null && i < TYPES.length; i++) {
			if (name.startsWith((String) TYPES[i][0])) zeiType = ((Integer) TYPES[i][1]).intValue();
		}
		if (zeiType < 0) return null;
		byte flags = CZeiKbnRec.getCheckFlags(zeiType);
		int first = id.charAt(0) - '0';
		int last = id.charAt(3) - '0';
		boolean uriage = zeiType < 50;
		CZeiKbnMst m = new CZeiKbnMst();
		m.ID = id;
		m.NumberKey = id;
		m.HyojiMeisho = name;
		m.SeishikiMeisho = ((CZeiTypeRec) CZeiKbnRefKanri.getZeiTypeArray().get(String.valueOf(zeiType))).HyojiMeisho;
		m.ZeiType = zeiType;
		m.InoutKbn = ((flags & CZeiKbnRec.CHK_INOUT) != 0) ? last - 1 : 3;
		m.JigyoKbn = (short) (((flags & CZeiKbnRec.CHK_JIGYO) != 0) ? first : 0);
		m.Zeiritu = ((flags & CZeiKbnRec.CHK_RITSU) != 0) ? CZeiKbnMst.ZEIRITU_5 : CZeiKbnMst.ZEIRITU_0;
		int kind = (zeiType >= 98) ? 0 : uriage ? 1 : 2;
		m.ShukeiNo = kind * 1000 + Integer.parseInt(id.substring(1, 3)) * 10 + (uriage ? 0 : first);
		m.Hyoji = m.JigyoKbn == 0;
		m.Status = CAcRec.NEW;
		return m;
	}
}
