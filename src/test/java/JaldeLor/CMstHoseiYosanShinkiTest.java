package JaldeLor;

import static org.junit.Assert.assertEquals;

import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 補正予算登録 as the menu opens it on a new company: a 補正 entered under its 登録月度 is saved by
 * F8 and shown again on reopening, with its 登録月度, also after an account is added whose row the
 * server makes new.
 */
public class CMstHoseiYosanShinkiTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void aHoseiIsSavedAndShownWithItsMonth() throws Exception {
		ScreenSession.kamoku("交際費", "0", "4");
		final String tsuki = String.valueOf(ScreenSession.Kishu.getMonth());
		final CMstHoseiYosanFrm frm = ScreenSession.open("JaldeLor.CMstHoseiYosanFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick());
		assertEquals("交際費", frm.txtkamoku[0].getText());
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtGetsudo[0], tsuki);	// 第1次補正の登録月度
			ScreenSession.enter(frm.txtGetsudo[0]);
			ScreenSession.type(frm.pnlFG, frm.txtyosankin1[0], "20000");
			ScreenSession.enter(frm.txtyosankin1[0]);
			frm.meiToroku.doClick();	// F8、確認は OK
		});
		ScreenSession.close(frm);

		ScreenSession.kamoku("会議費", "0", "4");	// 予算の行がまだない科目（交際費の前に並ぶ）
		final CMstHoseiYosanFrm again = ScreenSession.open("JaldeLor.CMstHoseiYosanFrm");
		ScreenSession.onScreen(() -> again.btnHyoji.doClick());
		assertEquals(tsuki, again.txtGetsudo[0].getText());
		assertEquals("交際費", again.txtkamoku[1].getText());
		assertEquals(20000L, again.txtyosankin1[1].getLong());
		ScreenSession.close(again);
	}
}
