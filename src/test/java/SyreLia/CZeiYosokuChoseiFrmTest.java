/*
 * Builds a tax forecast from six months of actual records for one account, opens the forecast
 * adjustment screen over it, and checks the forecast cells and the stored current profit. The
 * monthly record and a hand-built reference table go into CZeiYosokuInfo, and the forecast
 * condition is changed on its condition block before the screen is built from that info.
 * StandIn.connect must run first so the current fiscal year and the connected company exist.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;

import AcData.CAcNendoInfo;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CKihonZokuseiItems;
import AcData.CTsukibetsuJissekiRec;
import AcData.CZeiYosokuInfo;
import AcData.CZeiYosokuItems;
import AcData.MstRec.CAcNendo;

import CmData.CRefArray;
import CmData.IRefTables;

import java.util.Vector;

import org.junit.Test;

/**
 * 納税予測入力（K020）の予測調整：予測額と調整額は画面の単位（千円）で、項目の貸借の向きに表示し、
 * 入力した調整額は当期利益に同じ向きで入る。
 */
public class CZeiYosokuChoseiFrmTest {

	@Test
	public void forecastsShowInThousandsOnTheItemsSide() throws Exception {
		StandIn.connect();
		CAcNendo kon = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		// 一般管理費の科目に６か月、月 150,000 円の実績。残り６か月を当期実績平均額で予測する
		CTsukibetsuJissekiRec rec = new CTsukibetsuJissekiRec();
		rec.m_kamokuID = "K";
		// The loop fills months 1 to 6 of the first row, so index 0 and months 7 to 12 stay zero;
		// six months at 150,000 yen total 900,000 yen, which the screen shows as 900 thousand.
		rec.m_val = new long[2][13];
		for (int m = 1; m <= 6; m++) rec.m_val[0][m] = 150000;
		Vector recs = new Vector();
		recs.add(rec);
		CZeiYosokuInfo info = CZeiYosokuInfo.createZeiYosokuInfo(kon.KiNo, 6, false, 12, 12);
		// Account "K" is resolved through refTables(), which links it to group "G".
		info.setyosokuJissekiRecs(recs, new String[0], refTables());
		// The condition record is changed and written back with putRec before the screen is
		// created, so the screen is built on the new condition.
		CZeiYosokuInfo.CYosokuJokenBlock.CYosokuJokenRec joken = info.getYosokuJokenBlock().getRec();
		joken.m_yosokukanrihi = 0x51100;
		info.getYosokuJokenBlock().putRec(joken);

		CZeiYosokuChoseiFrm frm = new CZeiYosokuChoseiFrm(info, "納税予測入力(一般)", null);
		frm.show();
		// Disposing in finally closes the window even when an assertion fails.
		try {
			// Rows are found by their label text, so the assertions do not depend on row order.
			int kanrihi = row(frm, "一般管理費");
			int touki = row(frm, "当期利益");
			assertEquals(900, frm.txtyosoku[kanrihi].getLong());
			assertEquals(-900, frm.txtyosoku[touki].getLong());
			// 当期利益：実績 -900 千円（費用）、予測 -900 千円
			assertEquals(-1800000, info.getChouseigakuBlock().getRec().getToukiRieki());
		} finally {
			frm.dispose();
		}
	}

	/**
	 * Returns the first row whose label equals the name, skipping null labels; a missing label
	 * fails the test with an AssertionError naming it.
	 */
	private static int row(CZeiYosokuChoseiFrm frm, String name) {
		for (int i = 0; i < frm.txtitemname.length; i++) {
			if (frm.txtitemname[i] != null && name.equals(frm.txtitemname[i].getText())) return i;
		}
		throw new AssertionError(name);
	}

	/**
	 * Reference tables holding just one account and one group; the other lookups return null and
	 * getRefType returns 0.
	 */
	private static IRefTables refTables() {
		final CRefArray kamokus = new CRefArray();
		final CRefArray grps = new CRefArray();
		CKamokuRec k = new CKamokuRec();
		k.ID = "K";
		k.KamokuGrpID = "G";
		kamokus.add(k);
		CKamokuGrpRec g = new CKamokuGrpRec();
		g.ID = "G";
		g.KihonZokuseicd = CKihonZokuseiItems.CD_HANBAIKANRIHI;
		grps.add(g);
		return new IRefTables() {
			public int getRefType() { return 0; }
			public CRefArray getISumBumonArray(String tesuKbn) { return null; }
			public CRefArray getIKamoku() { return kamokus; }
			public CRefArray getIKamokuGrp() { return grps; }
			public CRefArray getIZeiKbn() { return null; }
		};
	}
}
