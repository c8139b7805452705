/*
 * Checks the cash-flow forecast sheet: a value typed into the first forecast month goes through
 * the array into the shared data, and that month's totals and opening and closing balances must be
 * recomputed, with the closing balance carried into every later month.
 */
package AcData;

import static org.junit.Assert.*;

import CmData.CDateRec;

import org.junit.Test;

/**
 * 資金繰表（予定）：入力した月以降の合計行と月初・月末資金が計算し直される。
 */
public class CShikinYoteiDefTest {

	@Test
	public void inputRecalculatesTotalsAndCarriesBalanceForward() throws Exception {
		CShikinYoteiDef def = new CShikinYoteiDef();
		CShikinguriDatas datas = new CShikinguriDatas(new CDateRec(2024, 4, 1), 12, def.getDetailSize());
		// Months 0 to 5 become actuals, so index 6 is the first forecast month: 500 brought
		// forward plus 300 gives 800 there and in each later month.
		datas.setJitsuSize(6);
		CShikinguriArray9 array = new CShikinguriArray9(datas, def);
		array.setMode(CShikinguriDef9.HTYPE_SHUNYU, CShikinguriDef9.HLEVEL_ALL);
		datas.setValue(5, 30, 500);		// 実績最終月の月末資金在高

		// 予定1か月目：現金売上 300 を入力
		array.setValue(0, 0, 300);
		assertTrue((array.getAttr(0, 0) & 2) != 0);
		assertEquals(500, datas.getValue(6, 0));	// 月初資金在高＝前月末
		assertEquals(300, datas.getValue(6, 12));	// 営業収入合計
		assertEquals(800, datas.getValue(6, 30));	// 月末資金在高
		assertEquals(800, datas.getValue(7, 0));	// 翌月の月初に繰り越す
		assertEquals(800, datas.getValue(11, 30));
	}
}
