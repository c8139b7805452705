/*
 * Enters year 2024 and month 13 on the event thread and calls finalCheck. The test expects false,
 * with exactly one message collected by ScreenSession.onScreen.
 */
package LandeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ValmeTor.ScreenSession;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 担当者別顧問管理表：基準年月は基本の顧問管理表と同じく、月は 1～12、年は 2000 以上でなければ印刷条件にしない。
 */
public class CPJimushoKomonkanriTantoFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void monthThirteenIsRefused() throws Exception {
		final CPJimushoKomonkanriTantoFrm frm = ScreenSession.open("LandeTro.CPJimushoKomonkanriTantoFrm");
		// The single-element array carries finalCheck's result out of the lambda run on the event
		// thread.
		final boolean[] ok = new boolean[1];
		List<String> shown = ScreenSession.onScreen(() -> {
			frm.txtYear.setText("2024");
			frm.txtTuki.setText("13");
			ok[0] = frm.finalCheck();
		});
		ScreenSession.close(frm);
		assertFalse("13 月は通らない", ok[0]);
		assertEquals(1, shown.size());
	}
}
