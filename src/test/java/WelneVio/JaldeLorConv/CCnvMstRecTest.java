package WelneVio.JaldeLorConv;

import static org.junit.Assert.assertEquals;

import AcData.CMstArray;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * Business partner codes read by CConvertMst in the standard format: a code of up to twelve
 * digits is taken even above int range, and a signed code is refused as not only digits.
 */
public class CCnvMstRecTest {

	private static CConvertMst convert(CMstArray array, String code) throws Exception {
		File f = File.createTempFile("partners", ".csv");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("0,," + code + ",Alpha Trading,Alpha,ALPHA,,,,\n");
		w.close();
		CConvertMst conv = new CConvertMst(CConvertMst.SYSTEM_TYPE_BIZUPSTANDARD);
		conv.execute(f.getPath(), array, false);
		return conv;
	}

	@Test
	public void aTwelveDigitCodeIsTaken() throws Exception {
		CMstArray array = new CMstArray();
		CConvertMst conv = convert(array, "123456789012");
		assertEquals(0, conv.getErrorHolder().getErrorCount());
		assertEquals(1, array.getMaxIndex() - array.getMinIndex());
		assertEquals("123456789012", array.get(array.getMinIndex()).ID);
	}

	@Test
	public void aSignedCodeIsRefused() throws Exception {
		CMstArray array = new CMstArray();
		CConvertMst conv = convert(array, "-12");
		assertEquals(1, conv.getErrorHolder().getErrorCount());
		assertEquals(0, array.getMaxIndex() - array.getMinIndex());
	}
}
