/*
 * Checks the tax classes a new company gives the single-entry slip screen. The screen is built by
 * class name, its ZeikbnArray is read, and the frame is disposed. The test checks two classes'
 * type, rate and inner/outer kind, and that a class with a business kind is hidden.
 * CZeiKbnRefKanri must find one rate for type 10, and the three IDs for type 10, rate 5 and kind
 * 1.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CZeiKbnArray;
import AcData.CZeiKbnRec;
import AcData.CZeiKbnRefKanri;
import AcData.CZeiRitsuRec;
import AcData.SelElement.CSelChoboJiZeiType;

import CmData.CRefArray;

import org.junit.Test;

/**
 * 新規企業（サーバの代わり stubs/）の税区分：仕訳入力（単一、メニューと同じくクラス名で作る）の税区分表が
 * 企業の税区分を税タイプ・税率・内外区分つきで持ち、明細検索の税率・税区分の選択（CZeiKbnRefKanri）に使える。
 */
public class CZeiKbnShokiTest {

	@Test(timeout = 30000)
	public void slipScreenHoldsTheCompanysTaxClasses() throws Exception {
		StandIn.connect();
		CDenpyoTanshikiFrm frm = (CDenpyoTanshikiFrm) Class.forName("SyreLia.CDenpyoTanshikiFrm").newInstance();
		CZeiKbnArray zei = (CZeiKbnArray) frm.ZeikbnArray;
		frm.dispose();

		CZeiKbnRec uriage = (CZeiKbnRec) zei.get("0101");	// 課税売上内
		assertEquals("課税売上内", uriage.HyojiMeisho);
		assertEquals(10, uriage.ZeiType);
		// The class holds the rate as 0.05, while the rate list from getZeiritsuArray holds 5.0.
		assertEquals(0.05, uriage.Zeiritsu.doubleValue(), 0);
		assertEquals(CZeiKbnRec.UCHIZEI, uriage.getInoutKbn());
		assertTrue(uriage.needTax() && uriage.Hyoji);
		CZeiKbnRec kyotsu = (CZeiKbnRec) zei.get("1502");	// 共対仕入外
		assertEquals(70, kyotsu.ZeiType);
		assertEquals(CZeiKbnRec.SOTOZEI, kyotsu.getInoutKbn());
		// 事業区分のある区分は使用しない側（一覧に出ない）
		CZeiKbnRec daiichi = (CZeiKbnRec) zei.get("1101");
		assertEquals(1, daiichi.getJigyoKbn());
		assertTrue(!daiichi.Hyoji && zei.size() < zei.getAllSize());

		CRefArray rates = CZeiKbnRefKanri.getZeiritsuArray(zei, 10, false);
		assertEquals(1, rates.size());
		assertEquals(5.0, ((CZeiRitsuRec) rates.get(0)).Zeiritsu, 0);
		CSelChoboJiZeiType sel = new CSelChoboJiZeiType();
		sel.ZeiType = 10;
		sel.Zeiritsu = 5;
		sel.JigyoKbn = 1;
		assertEquals("[1101, 1102, 1103]", CZeiKbnRefKanri.getZeikbnIDs(zei, sel).toString());
	}
}
