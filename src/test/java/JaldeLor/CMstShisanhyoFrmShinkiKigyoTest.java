package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AlnoVel.SyreLiaEvent;

import CmData.CMessages;

import ValmeTor.ScreenSession;

import java.util.List;

import org.junit.Test;

/**
 * 試算表マスタ登録 (M030) as the menu opens it, on a new company of the server stand-in: the
 * starting trial-balance layout, shown with 表示, passes the screen's own checks and is saved
 * with F8 (only the confirmation is asked).
 */
public class CMstShisanhyoFrmShinkiKigyoTest {

	@Test(timeout = 60000)
	public void startingLayoutIsSaved() throws Exception {
		ScreenSession.connect();
		final CMstShisanhyoFrm frm = ScreenSession.open("JaldeLor.CMstShisanhyoFrm");
		List<String> shown = ScreenSession.onScreen(() -> {
			frm.onEnteredShori(new SyreLiaEvent(frm.btnHyoji, -1, "ENTER", false, 1, null));
			frm.btnF8_actionPerformed(null);
		});
		assertEquals(shown.toString(), 1, shown.size());
		assertTrue(shown.get(0), shown.get(0).startsWith(CMessages.getMessage(51)));
		ScreenSession.close(frm);
	}
}
