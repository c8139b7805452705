/*
 * Builds the choice lists for tax selection screens and maps a selection back to tax-division IDs.
 * Tax types come from the fixed ZEITYPES table and are built once into a shared cache, and
 * business divisions come from JIGYOKBNS. Tax rates are collected from the CZeiKbnRec entries of a
 * given CZeiKbnArray and turned into percentages by toPercent. getZeikbnIDs uses the same
 * conversion, so a rate picked from the list matches the records it came from. Which lists a tax
 * type gets depends on the CHK_JIGYO and CHK_RITSU bits of CZeiKbnRec.getCheckFlags.
 */
package AcData;

import CmData.CRefArray;
import CmData.CRefRec;

import AcData.SelElement.CSelZeiType;

import java.math.BigDecimal;
import java.util.TreeSet;
import java.util.Vector;

/**
 * 税区分の参照管理。税タイプ・事業区分・税率の選択肢と、それらに当たる税区分を返す。
 */
public class CZeiKbnRefKanri {

	/**
	 * Built on first use by getZeiTypeArray, which is synchronized so that concurrent first calls
	 * build it only once.
	 */
	private static CRefArray ZeiTypeArray = null;

	/** 税タイプと名称 */
	private static final Object[][] ZEITYPES = {
		{10, "課税売上"},
		{11, "課税売上返還"},
		{12, "貸倒"},
		{13, "貸倒回収"},
		{14, "非課税売上"},
		{20, "輸出売上"},
		{24, "非課税資産輸出"},
		{34, "有価証券譲渡"},
		{50, "課税売上対応仕入"},
		{51, "課税売上対応仕入返還"},
		{52, "課税売上対応輸入"},
		{54, "その他仕入"},
		{60, "非課税売上対応仕入"},
		{61, "非課税売上対応仕入返還"},
		{62, "非課税売上対応輸入"},
		{70, "共通対応仕入"},
		{71, "共通対応仕入返還"},
		{72, "共通対応輸入"},
		{98, "対象外"},
		{99, "不明"},
	};

	/** 事業区分の名称（IDは区分の数字） */
	private static final String[] JIGYOKBNS = {
		"事業区分なし", "第一種事業", "第二種事業", "第三種事業", "第四種事業", "第五種事業", "第六種事業"
	};

	/**
	 * 税タイプの一覧（IDは税タイプの数字の文字列）
	 */
	public static synchronized CRefArray getZeiTypeArray() {
		if (ZeiTypeArray == null) {
			CRefArray arr = new CRefArray();
			for (int i = 0; i < ZEITYPES.length; i++)
				arr.add(new CZeiTypeRec(((Integer)ZEITYPES[i][0]).intValue(), (String)ZEITYPES[i][1]));
			ZeiTypeArray = arr;
		}
		return ZeiTypeArray;
	}

	/**
	 * 事業区分の一覧
	 * @param withSubete 先頭に「すべて」を含めるか
	 * @param withNashi 「事業区分なし」(ID "0")を含めるか
	 */
	public static CRefArray getJigyoKbnArray(boolean withSubete, boolean withNashi) {
		CRefArray arr = new CRefArray();
		if (withSubete) arr.add(CZeiRitsuRec.getSubete());
		// Starting at 1 drops 事業区分なし. The ID is the array index, so 第一種事業 gets 1.
		for (int i = withNashi ? 0 : 1; i < JIGYOKBNS.length; i++) {
			CRefRec rec = new CRefRec();
			rec.ID = String.valueOf(i);
			rec.NumberKey = rec.ID;
			rec.HyojiMeisho = JIGYOKBNS[i];
			arr.add(rec);
		}
		return arr;
	}

	/**
	 * 税タイプで選べる事業区分の一覧（「すべて」を含む）。事業区分を持たない税タイプは空。
	 */
	public static CRefArray getJigyoKbnArray(int zeiType) {
		if ((CZeiKbnRec.getCheckFlags(zeiType) & CZeiKbnRec.CHK_JIGYO) == 0) return new CRefArray();
		return getJigyoKbnArray(true, true);
	}

	/**
	 * 税区分にある税率の一覧（昇順）
	 * @param withSubete 先頭に「すべて」を含めるか
	 */
	public static CRefArray getZeiritsuArray(CZeiKbnArray zeikbnArray, boolean withSubete) {
		return makeZeiritsuArray(zeikbnArray, -1, withSubete);
	}

	/**
	 * 税タイプの税区分にある税率の一覧（昇順）。税率を持たない税タイプは「すべて」のみ。
	 */
	public static CRefArray getZeiritsuArray(CZeiKbnArray zeikbnArray, int zeiType, boolean withSubete) {
		return makeZeiritsuArray(zeikbnArray, zeiType, withSubete);
	}

	private static CRefArray makeZeiritsuArray(CZeiKbnArray zeikbnArray, int zeiType, boolean withSubete) {
		// TreeSet orders by BigDecimal.compareTo and drops equal rates, so each percentage appears
		// once, in ascending order.
		TreeSet rates = new TreeSet();
		// A zeiType below 0 means every type. A type without the CHK_RITSU bit collects no rates,
		// which leaves at most the すべて entry.
		if (zeikbnArray != null && (zeiType < 0 || (CZeiKbnRec.getCheckFlags(zeiType) & CZeiKbnRec.CHK_RITSU) != 0)) {
			for (int i = 0, n = zeikbnArray.getAllSize(); i < n; i++) {
				CZeiKbnRec rec = (CZeiKbnRec)zeikbnArray.getFromAll(i);
				if (zeiType >= 0 && rec.ZeiType != zeiType) continue;
				// Records with no rate are skipped rather than counted as zero.
				if (rec.Zeiritsu == null) continue;
				rates.add(toPercent(rec));
			}
		}
		CRefArray arr = new CRefArray();
		if (withSubete) arr.add(CZeiRitsuRec.getSubete());
		for (Object o : rates) {
			BigDecimal p = (BigDecimal)o;
			CZeiRitsuRec rec = new CZeiRitsuRec();
			rec.Zeiritsu = p.doubleValue();
			// The plain string of the percentage serves as both ID and display text, e.g. 6.5
			// gives the ID 6.5 and the label 6.5%.
			rec.ID = p.toPlainString();
			rec.NumberKey = rec.ID;
			rec.HyojiMeisho = rec.ID + "%";
			arr.add(rec);
		}
		return arr;
	}

	/** 税区分の税率を百分率で返す（例：0.08 → 8） */
	private static BigDecimal toPercent(CZeiKbnRec rec) {
		// Rounds to three decimals and strips zeros, e.g. 0.08 becomes 8 and 0.065 becomes 6.5.
		// For 0.1 the strip gives 1E+1 with a negative scale, so the scale is reset to 0 to hold
		// 10.
		BigDecimal p = BigDecimal.valueOf(rec.Zeiritsu.doubleValue()).movePointRight(2);
		p = p.setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
		if (p.scale() < 0) p = p.setScale(0);
		return p;
	}

	/**
	 * 選択された税タイプ・税率・事業区分に当たる税区分IDの一覧。
	 * 税率が-1は全税率、事業区分が-1は全事業区分。事業区分0は区分0と7に当たる。
	 */
	public static Vector getZeikbnIDs(CZeiKbnArray zeikbnArray, CSelZeiType sel) {
		Vector ids = new Vector();
		if (zeikbnArray == null) return ids;
		for (int i = 0, n = zeikbnArray.getAllSize(); i < n; i++) {
			CZeiKbnRec rec = (CZeiKbnRec)zeikbnArray.getFromAll(i);
			// The tax type must match exactly; only rate and division use the -1 wildcard.
			if (rec.ZeiType != sel.ZeiType) continue;
			if (sel.Zeiritsu != -1) {
				// compareTo ignores scale, so a selected 8 matches a rate that converts to 8.
				if (rec.Zeiritsu == null || toPercent(rec).compareTo(BigDecimal.valueOf(sel.Zeiritsu)) != 0) continue;
			}
			if (sel.JigyoKbn != -1) {
				int jigyo = rec.getJigyoKbn();
				if (sel.JigyoKbn == 0) {
					if (jigyo != 0 && jigyo != 7) continue;
				} else if (jigyo != sel.JigyoKbn) continue;
			}
			ids.add(rec.ID);
		}
		return ids;
	}
}
