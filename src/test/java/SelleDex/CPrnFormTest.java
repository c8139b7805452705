/*
 * Builds print forms in memory. One is saved to a temporary file with writePrnObject and read back
 * with readPrnForm to compare a box's bottom border. The other is fed to a command processor with
 * an empty numeric field, to check that a page is still produced.
 */
package SelleDex;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.text.DecimalFormat;

import org.junit.Test;

/**
 * Forms keep their borders through a save and reload, and numeric fields left empty still print.
 */
public class CPrnFormTest {

	@Test
	public void doubleBorderSurvivesSaveAndReload() throws Exception {
		CPrnForm.CForm form = new CPrnForm.CForm(CPrnForm.CForm.ISO_A4, CPrnForm.CForm.PORTRAIT);
		CPrnForm.CBox box = new CPrnForm.CBox(1000, 1000, 5000, 3000);
		form.add(box);
		// Sets the bottom border with two strokes; after reloading, toString must give
		// "PLAIN_DOUBLE-NORMAL".
		box.setBoderBottom(CPrnForm.CStroke.LINE_NORMAL, CPrnForm.CStroke.LINE_PLAIN_DOUBLE);

		File f = File.createTempFile("form", ".prn");
		try {
			CPrnForm.writePrnObject(f.getPath(), form);
			CPrnForm.CForm read = CPrnForm.readPrnForm(f.getPath());
			// The box is the form's first container, at index 0.
			CPrnForm.CBox box2 = (CPrnForm.CBox) read.getCContainer(0);
			assertEquals("PLAIN_DOUBLE-NORMAL", CPrnForm.CStroke.toString(box2.m_strokeBottom));
		} finally {
			// The temporary file is deleted even when an assertion fails.
			f.delete();
		}
	}

	@Test
	public void emptyNumberFieldPrints() throws Exception {
		CPrnForm.CForm form = new CPrnForm.CForm(CPrnForm.CForm.ISO_A4, CPrnForm.CForm.PORTRAIT);
		CPrnForm.CField field = new CPrnForm.CField("kingaku", "", 1000, 1000, 5000, 500);
		field.setDataType(CPrnForm.CField.TYPE_NUMBER);
		field.setFormat(new DecimalFormat("#,##0"));
		form.add(field);

		CPrnCommandProcessor processor = new CPrnCommandProcessor();
		CGraphicsCommandPool pool = new CGraphicsCommandPool();
		processor.setCGraphicsCommandPool(pool);
		processor.setForm(form);
		// Empty text for a field typed as a number with the #,##0 format.
		processor.setText("kingaku", "");
		// endRecord and then endDoc complete the record and the document, and the pool must then
		// hold one page.
		processor.endRecord();
		processor.endDoc();
		assertEquals(1, pool.getNumberOfPages());
	}
}
