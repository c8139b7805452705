package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.MstRec.CKoteishisanKanriMst;

import AlnoVel.CAcText;
import AlnoVel.CFieldGroup;

import CmData.CLoginInfo;

import ValmeTor.ScreenSession;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * 固定資産登録 (M080) opened from the menu on the server stand-in: 表示 for an asset number that
 * was never registered shows 該当データがありません and keeps the screen as it was.
 */
public class CMstKoteishisanMstFrmNoDataTest {

	private static Object field(Object frm, String name) throws Exception {
		Field f = CMstKoteishisanMstFrm.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(frm);
	}

	@Test(timeout = 60000)
	public void anUnknownNumberShowsNoData() throws Exception {
		ScreenSession.connect();
		CLoginInfo.getLoginInfo().ConnBranchID = "0000";
		CKoteishisanKanriMst kanri = new CKoteishisanKanriMst();
		kanri.ID = "0000";
		kanri.HojokinKamokuCD = ScreenSession.kamoku("国庫補助金", "1", "3").ID;
		kanri.HojokinHojoCD = "";
		ScreenSession.write(CAcDataConstant.KOTEISHISANKANRI, null, kanri);
		final CMstKoteishisanMstFrm frm = ScreenSession.open("JaldeLor.CMstKoteishisanMstFrm");
		final CFieldGroup fg = (CFieldGroup) field(frm, "pnlFG");
		final CAcText no1 = (CAcText) field(frm, "txtHeaderNo1");
		final AbstractButton hyoji = (AbstractButton) field(frm, "btnHyoji");
		List<String> shown = ScreenSession.onScreen(() -> {
			ScreenSession.type(fg, no1, "999");
			fg.fakeFocusLost();
			hyoji.doClick();
		});
		assertEquals(1, shown.size());
		assertTrue(shown.toString(), shown.get(0).contains("該当データがありません"));
		assertTrue(frm.isDisplayable());
	}
}
