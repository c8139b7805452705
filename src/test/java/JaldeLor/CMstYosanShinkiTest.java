package JaldeLor;

import static org.junit.Assert.assertEquals;

import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 予算登録 as the menu opens it on a new company: 表示 gives a row for a profit-and-loss account
 * with no saved budget; an amount typed into it is saved by F8 and shown again on reopening.
 */
public class CMstYosanShinkiTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void anAccountWithNoBudgetGetsARowThatSaves() throws Exception {
		ScreenSession.kamoku("交際費", "0", "4");
		final CMstYosanFrm frm = ScreenSession.open("JaldeLor.CMstYosanFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick());
		assertEquals("交際費", frm.txtkamoku[0].getText());
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtyosankin1[0], "50000");
			ScreenSession.enter(frm.txtyosankin1[0]);
			frm.meiToroku.doClick();	// F8、確認は OK
		});
		ScreenSession.close(frm);

		final CMstYosanFrm again = ScreenSession.open("JaldeLor.CMstYosanFrm");
		ScreenSession.onScreen(() -> again.btnHyoji.doClick());
		assertEquals("交際費", again.txtkamoku[0].getText());
		assertEquals(50000L, again.txtyosankin1[0].getLong());
		ScreenSession.close(again);
	}
}
