package JaldeLor;

import static org.junit.Assert.assertEquals;

import AcData.MstRec.CZeiKbnMst;

import ValmeTor.ScreenSession;

import org.junit.Test;

/**
 * 税区分マスタ登録 (M150) opened from the menu on the server stand-in keeps the order the user
 * gives with ↑: after 登録 the screen opened again lists the moved class first.
 */
public class CMstZeikbnFrmOrderTest {

	@Test(timeout = 60000)
	public void upMovesAClassForGood() throws Exception {
		ScreenSession.connect();
		final CMstZeikbnFrm frm = ScreenSession.open("JaldeLor.CMstZeikbnFrm");
		final String[] second = new String[1];
		ScreenSession.onScreen(() -> {
			frm.btnHyoji.doClick();
			frm.lstKigyo.setSelectedIndex(1);
			second[0] = ((CZeiKbnMst) frm.lstKigyo.getSelectedValue()).ID;
			frm.btnUp.doClick();
			frm.btnF8_actionPerformed(null);
		});
		ScreenSession.close(frm);

		final CMstZeikbnFrm again = ScreenSession.open("JaldeLor.CMstZeikbnFrm");
		ScreenSession.onScreen(() -> again.btnHyoji.doClick());
		assertEquals(second[0], ((CZeiKbnMst) again.lstKigyo.getModel().getElementAt(0)).ID);
	}
}
