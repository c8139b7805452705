package SelleDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.print.PageFormat;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The preview's page buttons move over the pages recorded in a pool of drawing commands and stop
 * at the first and last page.
 */
public class CPreviewFrameTest {

	@Test
	public void pageButtonsMoveOverPooledPages() throws Exception {
		CGraphicsCommandPool pool = new CGraphicsCommandPool();
		pool.startDoc();
		for (int i = 0; i < 3; i++) {
			pool.startPage(new PageFormat());
			pool.drawString("page" + i, 10, 20);
			pool.endPage();
		}
		pool.endDoc();

		CPreviewFrame frame = new CPreviewFrame(pool, "test");
		frame.showPage();
		assertEquals("1 / 3", frame.txtPage.getText());

		frame.btnNextPage.doClick();
		assertEquals("2 / 3", frame.txtPage.getText());
		frame.btnLastPage.doClick();
		assertEquals("3 / 3", frame.txtPage.getText());
		frame.btnNextPage.doClick();
		assertEquals("3 / 3", frame.txtPage.getText());
		frame.btnFirstPage.doClick();
		assertEquals("1 / 3", frame.txtPage.getText());
		frame.btnPrevPage.doClick();
		assertEquals("1 / 3", frame.txtPage.getText());
	}

	/** The print client (CPrnClientAP) replays its file into a preview that 終了 closes. */
	@Test(timeout = 30000)
	public void printClientClosesOnEnd() throws Exception {
		File f = new File("localprint.txt");
		boolean made = !f.exists();
		if (made) new ObjectOutputStream(new FileOutputStream(f)).close(); // a stream with no pages
		try {
			CPrnClientAP.main(new String[0]);
			CPreviewFrame frame = null;
			for (int i = 0; i < 100 && frame == null; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof CPreviewFrame && w.isShowing()) frame = (CPreviewFrame) w;
				}
				Thread.sleep(50);
			}
			assertTrue(frame != null);
			final CPreviewFrame pv = frame;
			SwingUtilities.invokeAndWait(() -> pv.btnEnd.doClick());
			assertFalse(pv.isDisplayable());
		} finally {
			if (made) f.delete();
		}
	}
}
