package JaldeLor;

import static org.junit.Assert.assertEquals;

import ValmeTor.ScreenSession;

import org.junit.Test;

/**
 * 取引先期首残高 opened from the menu on the server stand-in: a partner range end typed with a
 * letter and left with Tab is taken without an error escaping the screen.
 */
public class CMstTorihikisakiZandakaFrmTest {

	@Test(timeout = 60000)
	public void aMistypedRangeEndLeftWithTab() throws Exception {
		ScreenSession.connect();
		final CMstTorihikisakiZandakaFrm frm = ScreenSession.open("JaldeLor.CMstTorihikisakiZandakaFrm");
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.refEndTorihiki, "12a");
			frm.pnlFG.fakeFocusLost();	// Tab
		});
		assertEquals("12a", frm.refEndTorihiki.getText());
		ScreenSession.close(frm);
	}
}
