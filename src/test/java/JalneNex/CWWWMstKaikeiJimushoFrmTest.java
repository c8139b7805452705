package JalneNex;

import static org.junit.Assert.assertEquals;

import ValmeTor.ScreenSession;

import org.junit.Test;

/**
 * 会計事務所登録 opened from the menu on the server stand-in: a 全接続数 above what the record
 * holds is saved and shown again as the count actually kept, not a wrapped one.
 */
public class CWWWMstKaikeiJimushoFrmTest {

	@Test(timeout = 60000)
	public void largeConnectionCountIsKeptAtItsLimit() throws Exception {
		ScreenSession.connect();
		final CWWWMstKaikeiJimushoFrm frm = ScreenSession.open("JalneNex.CWWWMstKaikeiJimushoFrm");
		ScreenSession.onScreen(() -> {
			frm.txtID.setText("K1");
			frm.btnHyoji.doClick();
			frm.txtHyojiMeisho.setText("事務所");
			frm.txtAllConnSu.setText("40000");
			frm.meiToroku.doClick();
		});
		ScreenSession.onScreen(() -> {
			frm.txtID.setText("K1");
			frm.btnHyoji.doClick();
		});
		assertEquals(32767, frm.txtAllConnSu.getLong());
		ScreenSession.close(frm);
	}
}
