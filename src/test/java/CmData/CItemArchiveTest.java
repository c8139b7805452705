/*
 * Checks that values survive their round trip through CItemArchive strings. Two CZeiYosokuInfo
 * instances are created with the same arguments; one record block is set on the first, its archive
 * strings are read into the second and the values are compared. A bare CItemArchive is also
 * checked for its title, control characters, backslashes, long values and missing keys.
 */
package CmData;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import AcData.CZeiYosokuInfo;

/**
 * 納税予測の入力値は CItemArchive の文字列でサーバーに保存され、読み戻される。
 */
public class CItemArchiveTest {

	@Test
	public void zeiYosokuBlocksRoundTripThroughArchiveStrings() {
		CZeiYosokuInfo info = CZeiYosokuInfo.createZeiYosokuInfo(3, 6, false, 12, 12);
		CZeiYosokuInfo.CYosokuJokenBlock.CYosokuJokenRec rec = info.getYosokuJokenBlock().getRec();
		rec.m_yosokuUriage = 1200;
		rec.m_yosokuJinkenhi = -35;
		info.getYosokuJokenBlock().putRec(rec);
		String[] saved = info.getArichiveStrings();

		// Built with the same arguments as the saved one, so its blocks have the same layout for
		// setarchiveStrings.
		CZeiYosokuInfo read = CZeiYosokuInfo.createZeiYosokuInfo(3, 6, false, 12, 12);
		read.setarchiveStrings(saved);
		CZeiYosokuInfo.CYosokuJokenBlock.CYosokuJokenRec back = read.getYosokuJokenBlock().getRec();
		assertEquals(1200, back.m_yosokuUriage);
		assertEquals(-35, back.m_yosokuJinkenhi);
		// A field never set reads back as 0.
		assertEquals(0, back.m_yosokukanrihi);
	}

	@Test
	public void notesWithLineBreaksAndTabsSurvive() {
		CItemArchive ar = new CItemArchive("その他調整額");
		ar.putString("Kb1", 0, "交際費\t上限\n超過分\\");
		// 5000000000 is above the int maximum of 2147483647, so the long must be stored whole.
		ar.putLong("Kk1", 0, 5000000000L);
		CItemArchive back = new CItemArchive();
		back.setArchive(ar.getArchive());
		assertEquals("その他調整額", back.getTitle());
		assertEquals("交際費\t上限\n超過分\\", back.getString("Kb1", 0));
		assertEquals(5000000000L, back.getLong("Kk1", 0));
		// A key that was never put reads back as an empty string.
		assertEquals("", back.getString("Kb2", 0));
	}
}
