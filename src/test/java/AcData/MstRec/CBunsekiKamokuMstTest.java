package AcData.MstRec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import CmData.CXmlIO;

import org.junit.Test;

/**
 * An analysis account record written to XML reads back with its analysis item and account.
 */
public class CBunsekiKamokuMstTest {

	@Test
	public void aRecordReadBackFromXmlKeepsItsItemAndAccount() throws Exception {
		CBunsekiKamokuMst mst = new CBunsekiKamokuMst();
		mst.BunsekiId = 3;
		mst.Kamokucd = "K100";
		CBunsekiKamokuMst back = (CBunsekiKamokuMst) CXmlIO.readXmlString(mst.writeXmlString("Mst"), "Mst");
		assertEquals(3, back.BunsekiId);
		assertEquals("K100", back.Kamokucd);
		assertFalse(back.isBlank());
	}
}
