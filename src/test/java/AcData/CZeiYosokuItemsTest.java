/*
 * Feeds monthly actuals into the tax forecast items, with amounts debit-positive. furiwake sorts
 * each account's records into items by the basic attribute code of the account's group. The
 * conditions chosen for sales, marginal profit and personnel cost then drive calcYosoku for the
 * months after the last actual month, and calcChousei folds adjustments into the profit item.
 */
package AcData;

import static org.junit.Assert.*;

import CmData.CRefArray;
import CmData.IRefTables;

import java.util.Vector;

import org.junit.Test;

/**
 * 税予測：月別実績を科目グループの基本属性で振り分け、残りの月を予測して当期利益を求める。
 */
public class CZeiYosokuItemsTest {

	private static CTsukibetsuJissekiRec jisseki(String kamokuID, long kon, long zen) {
		CTsukibetsuJissekiRec rec = new CTsukibetsuJissekiRec();
		rec.m_kamokuID = kamokuID;
		// Row 0 is this period and row 1 the previous one, indexed by months 1 to 12 with slot 0
		// unused.
		rec.m_val = new long[2][13];
		for (int m = 1; m <= 12; m++) {
			rec.m_val[0][m] = kon;
			rec.m_val[1][m] = zen;
		}
		return rec;
	}

	private static IRefTables refTables() {
		final CRefArray kamokus = new CRefArray();
		final CRefArray grps = new CRefArray();
		// Each account points at a group of its own, and the group's basic attribute code decides
		// where the account is sorted.
		String[][] defs = {{"URI", "G_URI", "6625"}, {"SHIIRE", "G_GENKA", "6630"}, {"KYUYO", "G_HAN", "6640"}};
		for (int i = 0; i < defs.length; i++) {
			CKamokuRec k = new CKamokuRec();
			k.ID = defs[i][0];
			k.KamokuGrpID = defs[i][1];
			kamokus.add(k);
			CKamokuGrpRec g = new CKamokuGrpRec();
			g.ID = defs[i][1];
			g.KihonZokuseicd = Integer.parseInt(defs[i][2]);
			grps.add(g);
		}
		return new IRefTables() {
			public int getRefType() { return 0; }
			public CRefArray getISumBumonArray(String tesuKbn) { return null; }
			public CRefArray getIKamoku() { return kamokus; }
			public CRefArray getIKamokuGrp() { return grps; }
			public CRefArray getIZeiKbn() { return null; }
		};
	}

	@Test
	public void toukiriekiAddsForecastToActuals() {
		// 借方をプラスとした月額：売上 -1000（前期 -800）、仕入 400（前期 300）、給料（人件費の科目）200
		Vector recs = new Vector();
		recs.add(jisseki("URI", -1000, -800));
		recs.add(jisseki("SHIIRE", 400, 300));
		recs.add(jisseki("KYUYO", 200, 200));
		CZeiYosokuItems items = CZeiYosokuItems.create(false, 12, 12);
		// KYUYO is passed as a personnel account; marginal profit over three months is (-1000 +
		// 400) * 3 = -1800.
		items.furiwake(recs, new String[]{"KYUYO"}, refTables());
		assertEquals(-600 * 3, items.getItem(CZeiYosokuItems.ID_GENKAIRIEKI).m_jissekiRec.getRuiseki(0, 3));
		assertEquals(200 * 3, items.getItem(CZeiYosokuItems.ID_JINKENHI).m_jissekiRec.getRuiseki(0, 3));

		// 3月まで実績。売上は前年比(1.25倍)、限界利益は当期の限界利益率(60%)、人件費は最終月と同額で予測
		int tsuki = 3;
		items.setUriageYosokuJoken(items.getUriageYosokuJokens(tsuki)[0]);
		items.setGenkairiekiYosokuJoken(findJoken(items.getGenkairiekiYosokuJokens(tsuki), 3));
		items.setJinkeihiYosokuJoken(findJoken(items.getJinkeihiYosokuJokens(tsuki), 4));
		items.calcYosoku(tsuki);
		CZeiYosokuItem uri = items.getItem(CZeiYosokuItems.ID_URIAGE);
		// Sales for month 4 are -800 * 1000 / 800 = -1000 and marginal profit is -1000 * 60% =
		// -600, so variable cost is -600 - (-1000) = 400.
		assertEquals(-1000, uri.m_yosokuRec.getYosoku(4));
		assertEquals(-600, items.getItem(CZeiYosokuItems.ID_GENKAIRIEKI).m_yosokuRec.getYosoku(4));
		assertEquals(400, items.getItem(CZeiYosokuItems.ID_HENDOHI).m_yosokuRec.getYosoku(4));

		// 当期利益（借方プラス）：月 -600 + 200 を12か月、調整額 -50
		items.getItem(CZeiYosokuItems.ID_KANRIHI).m_yosokuRec.setChosei(-50);
		items.calcChousei();
		CZeiYosokuItem touki = items.getToukiriekiItem();
		long value = touki.m_jissekiRec.getRuiseki(0, tsuki) + touki.m_yosokuRec.getYosokuGoukei()
			+ touki.m_yosokuRec.getChosei();
		assertEquals(-400 * 12 - 50, value);
	}

	private static CZeiYosokuItem.CYosokuJoken findJoken(CZeiYosokuItem.CYosokuJoken[] jokens, int kind) {
		// The ID divided by 0x10000 gives the condition kind; null comes back when no condition
		// has that kind.
		for (int i = 0; i < jokens.length; i++) if (jokens[i].getID() / 0x10000 == kind) return jokens[i];
		return null;
	}
}
