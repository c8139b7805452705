package SelleDex;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.Test;

/**
 * A print job that was cancelled while recording ends the printing instead of waiting for more
 * pages.
 */
public class CGraphicsCommandPoolTest {

	@Test(timeout = 10000)
	public void printAfterCancelEndsTheJob() throws Exception {
		CGraphicsCommandPool pool = new CGraphicsCommandPool();
		pool.startDoc();
		pool.startPage(new PageFormat());
		pool.drawString("page0", 10, 20);
		pool.endPage();
		pool.cancelDoc("中断");

		Graphics2D g = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).createGraphics();
		assertEquals(Printable.NO_SUCH_PAGE, pool.print(g, new PageFormat(), 1));
	}
}
