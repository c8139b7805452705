/*
 * A minimal CXmlIO subclass with one CDateTime field is written to an XML string and read back
 * through readXmlString, which must yield a Rec whose field prints the same date and time.
 */
package CmData;

import static org.junit.Assert.assertEquals;

import java.io.Writer;

import org.junit.Test;

/**
 * XML に書いた項目が同じ型で読み戻されること。
 */
public class CXmlIOTest {

	public static class Rec extends CXmlIO {
		public CDateTime Dt;

		public boolean writeXmlContents(Writer wr) throws CAcException {
			return writeXml(wr, "Dt", Dt);
		}

		protected boolean onReadXmlContents(CXmlHolder hd) {
			// Only one item is written, so the holder's value is taken without checking its name;
			// the cast fails unless the item comes back as a CDateTime.
			Dt = (CDateTime) hd.obj;
			return true;
		}
	}

	@Test
	public void dateTimeItemIsReadBack() throws Exception {
		Rec rec = new Rec();
		rec.Dt = new CDateTime(2024, 3, 5, 7, 8, 0);
		Rec back = (Rec) CXmlIO.readXmlString(rec.writeXmlString("rec"), "rec");
		assertEquals("2024/03/05 07:08", back.Dt.toString());
	}
}
