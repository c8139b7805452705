/*
 * Exercises the blue-return form data. Header and family-employee records are saved to archive
 * strings and restored into a fresh instance, checking values, totals and a cleared modified flag.
 * Other tests check bad-debt allowance and depreciation figures computed by record setters, row
 * reordering before and after reload, the switch to the revised rate for declining-balance
 * depreciation, and the statutory rate lookups.
 */
package AcData;

import static org.junit.Assert.*;

import CmData.CDateRec;

import org.junit.Test;

/**
 * 青色申告決算書の入力内容の保存・復元と、明細の計算の規則。
 */
public class CBlueInfoTest {

	@Test
	public void blocksSurviveArchiveStrings() {
		// 決算書入力画面の保存（getArichiveStrings）と、次回の読込み（setarchiveStrings）
		CBlueInfo info = new CBlueInfo(2024);
		CBlueInfo.CHyodaiBlock.CHyodaiRec hyodai = info.getHyodai().getRec();
		hyodai.m_hiduke = new CDateRec(2025, 3, 10);
		// The tab inside the name checks that text containing a separator survives the round trip.
		hyodai.m_shimei = "青色\t太郎";
		info.getHyodai().putRec(hyodai);
		CBlueInfo.CKyuyoBlock.CKyuyoRec[] kyuyo = info.getSenjusha().getRecs();
		kyuyo[0].setShimei("青色花子");
		kyuyo[0].setTsukisu(12);
		kyuyo[0].setKyuyo(1200000);
		kyuyo[0].setShoyo(300000);
		// The setters already keep the block total: 1,200,000 + 300,000 = 1,500,000, before
		// putRecs.
		assertEquals(1500000, info.getSenjusha().m_sumGokei);
		info.getSenjusha().putRecs(kyuyo);
		assertTrue(info.isModified());

		CBlueInfo back = new CBlueInfo(2024);
		back.setarchiveStrings(info.getArichiveStrings());
		CBlueInfo.CHyodaiBlock.CHyodaiRec h = back.getHyodai().getRec();
		assertEquals(2024, h.m_nendo);
		assertEquals("青色\t太郎", h.m_shimei);
		assertEquals(0, h.m_hiduke.compareTo(new CDateRec(2025, 3, 10)));
		CBlueInfo.CKyuyoBlock senjusha = back.getSenjusha();
		// The restored block has five employee rows even though only one was filled.
		assertEquals(5, senjusha.getRecs().length);
		assertEquals("青色花子", senjusha.getRecs()[0].m_shimei);
		assertEquals(1500000, senjusha.m_sumGokei);
		assertEquals(12, senjusha.m_sumTsukisu);
		// A freshly restored instance is not marked modified.
		assertFalse(back.isModified());
	}

	@Test
	public void kashidaoreAndGenkashokyakuAreCalculated() {
		CBlueInfo info = new CBlueInfo(2024);
		CBlueInfo.CKashidaoreBlock.CKashidaoreRec k = info.getKashidaore().getRec();
		k.setKobetsuKuriire(10000);
		k.setIkkatsuKashi(2000000);
		// 2,000,000 × 5.5% = 110,000.
		assertEquals(110000, k.m_ikkatsuGendo);		// 5.5%
		k.setIkkatsuKuriire(100000);
		// Individual 10,000 plus lump-sum 100,000 gives 110,000.
		assertEquals(110000, k.m_kuriiregaku);

		// 本年7月取得、定額法10年、基礎1,000,000円、事業専用80%
		CBlueInfo.CGenkashokyakuBlock block = info.getGenkaShokyaku();
		CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec = block.getNewRec();
		rec.setName("車両");
		rec.setShutokuNengetsu("2024/07");
		rec.setShutokuKagaku(1000000);
		rec.setKisoKingaku(1000000);
		rec.setKishuZandaka(1000000);
		rec.setTaiyoNensu(10);
		rec.setSenyoWariai(80);
		assertEquals("0.100", rec.m_ritsuString);
		// Acquired in July, so July to December gives 6 months.
		assertEquals(6, rec.m_honnenKikan);
		// 1,000,000 × 0.100 × 6/12 = 50,000.
		assertEquals(50000, rec.m_futsuShokyaku);
		// 80% business use of 50,000 = 40,000.
		assertEquals(40000, rec.m_sannyugaku);
		// 1,000,000 − 50,000 = 950,000 remains.
		assertEquals(950000, rec.m_zandaka);
		block.addRec(0, rec);
		CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec2 = block.getNewRec();
		rec2.setName("備品");
		block.addRec(1, rec2);
		// Moving row 1 upward puts the new row at index 0; totals stay 40,000.
		block.moveRec(block.getRec(1), true);
		assertEquals("備品", block.getRec(0).m_name);
		assertEquals(40000, block.m_sumSannyugaku);

		// 読み直した明細も並べ替えられる
		CBlueInfo back = new CBlueInfo(2024);
		back.setarchiveStrings(info.getArichiveStrings());
		CBlueInfo.CGenkashokyakuBlock block2 = back.getGenkaShokyaku();
		// After reload the order is 備品, 車両, so moving row 1 up restores 車両 first.
		block2.moveRec(block2.getRec(1), true);
		assertEquals("車両", block2.getRec(0).m_name);
		assertEquals(950000, block2.m_sumZandaka);
	}

	@Test
	public void teiritsuTurnsToTheKaiteiRitsuBelowTheHoshoGaku() {
		// 定率法10年、取得価額1,000,000円（保証額44,490円）。基礎133,483円×0.250=33,370円は保証額に満たない
		CBlueInfo.CGenkashokyakuBlock.CGenkashokyakuRec rec = new CBlueInfo(2024).getGenkaShokyaku().getNewRec();
		rec.setShokyakuhou("定率");
		rec.setShutokuNengetsu("2017/01");
		rec.setShutokuKagaku(1000000);
		rec.setKisoKingaku(133483);
		rec.setKishuZandaka(133483);
		rec.setTaiyoNensu(10);
		assertEquals(44490, rec.m_shokyakuHoshoGaku);
		assertEquals("0.334", rec.m_ritsuString);
		// 133,483 × 0.334 = 44,583.322, rounded down to 44,583.
		assertEquals(44583, rec.m_futsuShokyaku);
	}

	@Test
	public void depreciationRatesFollowTheStatutoryTables() {
		// A delta of 0 demands an exact double match with the table values.
		assertEquals(0.100, CBlueInfo.getNewShokyakuritsuTeigaku(10), 0);
		assertEquals(0.334, CBlueInfo.getNewShokyakuritsuTeigaku(3), 0);
		assertEquals(0.333, CBlueInfo.getShokyakuritsuTeigaku(3), 0);
		assertEquals(0.206, CBlueInfo.getShokyakuritsuTeiritsu(10), 0);
		assertEquals(0.833, CBlueInfo.getNewShokyakuritsuTeiritsu(3), 0);
		assertEquals(0.313, CBlueInfo.getNewShokyakuritsuTeiritsu(8), 0);
		assertEquals(1.000, CBlueInfo.getNewKaiteiShokyakuritsuTeiritsu(3), 0);
		assertEquals(0.334, CBlueInfo.getNewKaiteiShokyakuritsuTeiritsu(10), 0);
		assertEquals(0.02789, CBlueInfo.getNewHoshoritsu(3), 0);
	}
}
