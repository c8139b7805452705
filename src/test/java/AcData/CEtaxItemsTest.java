/*
 * Builds a small e-Tax dataset in memory and checks two things: that a change reason is picked
 * from a free-text name, and that the item tables find their pairs and their parent and child
 * links. data() holds two statement items (1 and 2) and three change-reason items (10 to 12). Tag
 * 2 sits under tag 1, and tag 100 pairs item 2 with reason 12. Each test builds its own copy from
 * data().
 */
package AcData;

import static org.junit.Assert.*;

import AcData.CEtaxItemData.CEtaxItem;
import AcData.CEtaxItemData.CEtaxTag;

import org.junit.Test;

/**
 * e-Tax項目：変動事由の自動関連付け（CHendoJiyuEtaxSetteiDlg）と、科目と事由の組・親子の判定。
 */
public class CEtaxItemsTest {

	private static CEtaxItem item(int id, String name, int useKbn) {
		CEtaxItem i = new CEtaxItem();
		i.m_EtaxID = id;
		i.m_EtaxName = name;
		i.m_UseKbn = useKbn;
		// The number key is just the ID as text, and the kana key is empty, so the fixture gives
		// no reading to match on.
		i.m_NumberKey = String.valueOf(id);
		i.m_KanaKey = "";
		return i;
	}

	/**
	 * oya is the parent tag's ID, and div1/div2 are the item and reason that the tag joins; 0
	 * fills an unused slot.
	 */
	private static CEtaxTag tag(int id, int oya, int div1, int div2) {
		CEtaxTag t = new CEtaxTag();
		t.m_EtaxID = id;
		t.m_OyaEtaxID = oya;
		t.m_DivEtaxID1 = div1;
		t.m_DivEtaxID2 = div2;
		return t;
	}

	private static CEtaxItemData data() {
		CEtaxItemData d = new CEtaxItemData(2);
		d.m_EtaxItems = new CEtaxItem[] {
			item(1, "株主資本", CEtaxItems.USEKBN_KESSANSHO),
			item(2, "資本金", CEtaxItems.USEKBN_KESSANSHO),
			item(10, "剰余金の配当", CEtaxItems.USEKBN_HENDOJIYU),
			item(11, "当期純利益", CEtaxItems.USEKBN_HENDOJIYU),
			item(12, "新株の発行", CEtaxItems.USEKBN_HENDOJIYU),
		};
		d.m_EtaxTags = new CEtaxTag[] {
			tag(1, 0, 0, 0), tag(2, 1, 0, 0),
			tag(100, 2, 2, 12),		// 資本金 × 新株の発行
		};
		return d;
	}

	@Test
	public void hendoJiyuIsRelatedByName() {
		CEtaxItemsHelper.CHendoYoinHelper helper = new CEtaxItemsHelper.CHendoYoinHelper();
		helper.setData(data());
		helper.prepareAnalize();
		// The name has a space inside it, yet reason 11 is expected; the first record is taken as
		// the best candidate.
		CEtaxItems.CEtaxItemRec[] recs = helper.getPreferEtaxItems(0, "当期 純利益", 2);
		assertEquals(11, recs[0].getEtaxID());
		recs = helper.getPreferEtaxItems(0, "配当", 2);
		assertEquals(10, recs[0].getEtaxID());
		// When no reason matches, the result is null rather than an empty array.
		assertNull(helper.getPreferEtaxItems(0, "自己株式の処分", 2));
		// 決算書の項目は変動事由の候補にならない
		assertNull(helper.getPreferEtaxItems(0, "資本金", 2));
	}

	@Test
	public void pairsAndDescendants() {
		CEtaxItems items = new CEtaxItems();
		items.setData(data());
		assertNotNull(items.findTag(2, 12));
		assertNull(items.findTag(2, 11));
		assertTrue(items.existAsDivEtaxID1(2));
		assertFalse(items.existAsDivEtaxID1(1));
		// Tag 2 names 1 as its parent, so descendantLevel(1, 2) is 1; asking the other way round
		// gives -1.
		assertEquals(1, items.descendantLevel(items.getRefRec(1), items.getRefRec(2)));
		assertEquals(-1, items.descendantLevel(items.getRefRec(2), items.getRefRec(1)));
		assertTrue(items.getRefRec(CEtaxItems.HENKAN_ERROR_ID).isHenkanError());
		// Only tag 100 pairs item 2 with a reason, so one reason comes back.
		assertEquals(1, items.getHendoJiyuArray(items.getRefRec(2)).size());
	}
}
