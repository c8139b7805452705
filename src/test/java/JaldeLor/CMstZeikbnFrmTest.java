package JaldeLor;

import static org.junit.Assert.assertEquals;

import AcData.MstRec.CZeiKbnMst;

import ValmeTor.ScreenSession;

import org.junit.Test;

/**
 * 税区分マスタ登録 (M150) opened from the menu on the server stand-in: a kana key typed for one
 * class stays with that class; the next class, which has none, shows an empty field and keeps none.
 */
public class CMstZeikbnFrmTest {

	@Test(timeout = 60000)
	public void aKanaKeyStaysWithItsClass() throws Exception {
		ScreenSession.connect();
		final CMstZeikbnFrm frm = ScreenSession.open("JaldeLor.CMstZeikbnFrm");
		final CZeiKbnMst[] rows = new CZeiKbnMst[2];
		final String[] shown = new String[1];
		ScreenSession.onScreen(() -> {
			frm.btnHyoji.doClick();
			frm.lstKigyo.setSelectedIndex(0);
			rows[0] = (CZeiKbnMst) frm.lstKigyo.getSelectedValue();
			ScreenSession.type(frm.pnlFG, frm.txtKanaKey, "AB");
			ScreenSession.enter(frm.txtKanaKey);
			frm.lstKigyo.setSelectedIndex(1);
			rows[1] = (CZeiKbnMst) frm.lstKigyo.getSelectedValue();
			shown[0] = frm.txtKanaKey.getText();
			ScreenSession.enter(frm.txtKanaKey);
		});
		ScreenSession.close(frm);
		assertEquals("AB", rows[0].KanaKey);
		assertEquals("", shown[0]);
		assertEquals("", rows[1].KanaKey == null ? "" : rows[1].KanaKey);
	}
}
