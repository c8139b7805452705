/*
 * Builds small item masters whose statements are keyed by system code and edits them the way the
 * screen does. A sub-array for one statement is taken out, changed and written back. The whole
 * list and the per-statement total and head lookups must then follow the change, while the other
 * statements keep their rows.
 */
package AcData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The trial-balance item master as its screen edits it: one statement's rows taken apart, a
 * heading removed together with its total, and the rows put back without touching the other
 * statements.
 */
public class CShisanhyoItemMstArrayTest {

	/**
	 * Only the name (used for both names), system code, row type and level differ between rows;
	 * every other constructor argument is the same.
	 */
	private static CShisanhyoItem item(String name, int systemCD, char type, int level) {
		return new CShisanhyoItem(0, name, name, systemCD, type, level, ' ', 1, '表', '金', ' ', '借', ' ', 0, 0, null);
	}

	@Test
	public void removedHeadTakesItsTotalAndRowsGoBack() {
		CShisanhyoItem pl = item("損益計算書", CShisanhyoItem.SYSTEMCD_PL, '見', 1);
		CShisanhyoItem uriage = item("売上", 0, '見', 2);
		CShisanhyoItem uriageKei = item("売上計", 0, '合', 2);
		CShisanhyoItem hiyo = item("費用", 0, '見', 2);
		CShisanhyoItem hiyoKei = item("費用計", 0, '合', 2);
		CShisanhyoItem plKei = item("当期利益", 0, '合', 1);
		CShisanhyoItem fuku = item("製造原価", 50, '見', 1);
		CShisanhyoItem fukuKei = item("製造原価計", 0, '合', 1);
		CShisanhyoItemMstArray items = new CShisanhyoItemMstArray(new CShisanhyoItem[]{
				pl, uriage, uriageKei, hiyo, hiyoKei, plKei, fuku, fukuKei}, null);

		// The PL sub-array counts four rows here, eight minus the head pl, its total plKei and the
		// two rows of system 50.
		CShisanhyoItemMstArray.CShisanhyoItemMstSubArray sub = items.getSubArray(CShisanhyoItem.SYSTEMCD_PL);
		assertEquals(4, sub.yokouSize());
		assertEquals(2, sub.getDispLevel(4));

		CShisanhyoItem[] ret = new CShisanhyoItem[1];
		// Removing the heading at index 0 returns 0 and hands back its matching total in ret, so
		// two rows go at once: 4 becomes 2, and hiyo moves to the front.
		assertEquals(0, sub.removeItem(0, ret));
		assertSame(uriageKei, ret[0]);
		assertEquals(2, sub.yokouSize());
		assertSame(hiyo, sub.getItem(0));

		// Writing the sub-array back leaves 8 - 2 = 6 rows, with hiyoKei now right after pl and
		// hiyo, and the totals of both statements and the head lookup still resolve.
		items.setSubArray(sub);
		assertEquals(6, items.size());
		assertSame(hiyoKei, items.get(2));
		assertSame(plKei, items.getGokeiRec(CShisanhyoItem.SYSTEMCD_PL));
		assertSame(fukuKei, items.getGokeiRec(50));
		assertSame(pl, items.getMySystemHeadItem(hiyoKei));
	}

	@Test
	public void aNewSubTableDoesNotTakeOverARemovedOne() {
		CShisanhyoItem pl = item("損益計算書", CShisanhyoItem.SYSTEMCD_PL, '見', 1);
		CShisanhyoItem plKei = item("当期利益", 0, '合', 1);
		CShisanhyoItem fuku = item("製造原価", 50, '見', 1);
		CShisanhyoItem fukuKei = item("製造原価計", 0, '合', 1);
		CShisanhyoItem fuku2 = item("工事原価", 51, '見', 1);
		CShisanhyoItem zairyo = item("材料費", 0, '科', 2);
		CShisanhyoItem fuku2Kei = item("工事原価計", 0, '合', 1);
		CShisanhyoItemMstArray items = new CShisanhyoItemMstArray(new CShisanhyoItem[]{
				pl, plKei, fuku, fukuKei, fuku2, zairyo, fuku2Kei}, null);

		// 大見出しの編集：工事原価の表を消し、新しい副表を加えて反映する
		CShisanhyoItemMstArray.CShisanhyoSystemCDItems sys = items.getShisanhyoSystemCDItems();
		assertEquals(51, sys.get(2).m_systemCD);
		sys.remove(2);
		// The new entry must start with an empty sub-table, so zairyo, which sat under the removed
		// code 51, does not pass to it.
		CShisanhyoItemMstArray.CShisanhyoSystemCDItem added = sys.createNewItem(null);
		added.m_name = "販売費";
		items.setShisanhyoSystemCDItems(sys, null);

		assertEquals(0, items.getSubArray(added.m_systemCD).yokouSize());
		assertEquals(6, items.size());
	}
}
