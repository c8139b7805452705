package SelleDex;

import static org.junit.Assert.assertEquals;

import java.awt.print.PageFormat;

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
}
