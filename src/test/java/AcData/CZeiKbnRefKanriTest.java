/*
 * Checks how tax class IDs are chosen from a tax type, a rate and a business class, where -1 means
 * any value and hidden classes still count. It also checks the rate choices: an "all" entry first,
 * then each distinct rate once.
 */
package AcData;

import static org.junit.Assert.*;

import AcData.SelElement.CSelChoboJiZeiType;

import CmData.CRefArray;
import CmData.CRitsu;

import java.util.Vector;

import org.junit.Test;

/**
 * 明細検索・消費税集計の税種・税率・事業区分の選択から税区分を選ぶ規則。
 */
public class CZeiKbnRefKanriTest {

	private static CZeiKbnRec kbn(String id, int zeiType, long ritsuPercent, int jigyo, boolean hyoji) {
		CZeiKbnRec z = new CZeiKbnRec();
		z.ID = id;
		z.ZeiType = zeiType;
		// ritsuPercent becomes the rate ritsuPercent/100.
		z.Zeiritsu = new CRitsu(ritsuPercent, 100L);
		z.setJigyoKbn(jigyo);
		z.Hyoji = hyoji;
		return z;
	}

	private static CZeiKbnArray array() {
		CZeiKbnArray arr = new CZeiKbnArray();
		arr.add(kbn("A", 10, 8, 0, true));
		arr.add(kbn("B", 10, 10, 1, true));
		arr.add(kbn("C", 10, 10, 7, false));	// 非表示も対象
		arr.add(kbn("D", 50, 10, 0, true));
		return arr;
	}

	@Test
	public void zeikbnIDsFollowTypeRateAndJigyo() {
		CSelChoboJiZeiType sel = new CSelChoboJiZeiType();
		sel.ZeiType = 10;
		// With rate and business class left open, A, B and C of type 10 match and D of type 50
		// does not.
		sel.Zeiritsu = -1;
		sel.JigyoKbn = -1;
		assertEquals(3, CZeiKbnRefKanri.getZeikbnIDs(array(), sel).size());

		sel.Zeiritsu = 10;
		Vector ids = CZeiKbnRefKanri.getZeikbnIDs(array(), sel);
		assertEquals(2, ids.size());
		assertTrue(ids.contains("B") && ids.contains("C"));

		// 事業区分0は区分0と7に当たる
		sel.JigyoKbn = 0;
		ids = CZeiKbnRefKanri.getZeikbnIDs(array(), sel);
		assertEquals(1, ids.size());
		assertEquals("C", ids.get(0));
	}

	@Test
	public void rateChoicesStartWithSubeteAndAreDistinct() {
		// B and C both carry 10%, yet 10 is listed once: the "all" entry, 8, 10.
		CRefArray rates = CZeiKbnRefKanri.getZeiritsuArray(array(), 10, true);
		assertEquals(3, rates.size());
		assertTrue(CZeiRitsuRec.isSubete(rates.get(0).ID));
		assertEquals(8.0, ((CZeiRitsuRec)rates.get(1)).Zeiritsu, 0);
		assertEquals(10.0, ((CZeiRitsuRec)rates.get(2)).Zeiritsu, 0);
		// 事業区分を持たない税種には事業区分の選択肢がない
		assertEquals(0, CZeiKbnRefKanri.getJigyoKbnArray(50).size());
		CZeiTypeRec uriage = (CZeiTypeRec)CZeiKbnRefKanri.getZeiTypeArray().get("10");
		assertTrue(uriage.JigyoKbnAri && uriage.isUriageNado());
	}
}
