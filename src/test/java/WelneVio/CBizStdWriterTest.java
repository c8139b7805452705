package WelneVio;

import static org.junit.Assert.assertEquals;

import AcData.CDenpyoLine;
import AcData.CDenpyoRecPdf;

import CmData.CCsvReader;
import CmData.CDateRec;
import CmData.CDateTime;

import java.io.File;
import java.io.FileReader;

import org.junit.Test;

/**
 * Slips written in the standard format by CBizStdWriter: a slip whose operator is not known
 * still gives a line of the same columns as one with an operator.
 */
public class CBizStdWriterTest {

	private static CDenpyoRecPdf slip(String operator) {
		CDenpyoRecPdf rec = new CDenpyoRecPdf();
		rec.DenDate = new CDateRec(2024, 4, 1);
		rec.DenNo = 1;
		rec.InpDataTime = new CDateTime();
		rec.OperatorID = operator;
		rec.Meisai.add(new CDenpyoLine());
		return rec;
	}

	@Test
	public void aSlipWithoutOperatorKeepsTheColumns() throws Exception {
		File f = File.createTempFile("slips", ".csv");
		f.deleteOnExit();
		CBizStdWriter w = new CBizStdWriter();
		w.open(f.getPath(), false);
		w.write(slip("0001"));
		w.write(slip(null));
		w.close();

		CCsvReader r = new CCsvReader();
		r.open(new FileReader(f));
		r.next();
		assertEquals(30, r.getItemCount());
		assertEquals("0001", r.getItem(29));
		r.next();
		assertEquals(30, r.getItemCount());
		r.close();
	}
}
