package AcData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.MstRec.CTekiyoMst;

import CmData.CJalneNexRec;

import org.junit.Test;

/**
 * The line rules of a master array that the master screens rest on: sorting keeps blank lines
 * last, and the duplicate-code check names the later of two lines with the same code.
 */
public class CMstArrayTest {

	private static CTekiyoMst line(String code) {
		CTekiyoMst mst = new CTekiyoMst();
		mst.NumberKey = code;
		mst.HyojiMeisho = code;
		return mst;
	}

	@Test
	public void sortKeepsBlankLinesLastAndFindsDuplicates() throws Exception {
		CMstArray array = new CMstArray();
		array.add(line("20"));
		array.add(line(null));
		array.add(line("10"));
		array.add(line("30"));
		array.sort(CJalneNexRec.BY_NUMBERKEY, false);
		assertEquals("30", array.get(0).NumberKey);
		assertEquals("10", array.get(2).NumberKey);
		assertTrue(array.get(3).isBlank());
		assertEquals(Integer.MIN_VALUE, array.checkDuplicate());

		array.add(2, line("30"));
		assertEquals(2, array.checkDuplicate());
	}
}
