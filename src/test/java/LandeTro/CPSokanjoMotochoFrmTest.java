package LandeTro;

import static org.junit.Assert.assertEquals;

import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 総勘定元帳（P060）as the menu opens it: choosing 月 for the period enables the month fields and
 * disables the date fields at once.
 */
public class CPSokanjoMotochoFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void choosingMonthEnablesTheMonthFields() throws Exception {
		final CPSokanjoMotochoFrm frm = ScreenSession.open("LandeTro.CPSokanjoMotochoFrm");
		final String[] state = new String[1];
		ScreenSession.onScreen(() -> {
			frm.radDenmm.doClick(0);
			state[0] = frm.radDendt.isSelected() + " " + frm.txtSttdendt.isEnabled() + " " + frm.txtEnddendt.isEnabled()
					+ " / " + frm.radDenmm.isSelected() + " " + frm.txtSttdenmm.isEnabled() + " " + frm.txtEnddenmm.isEnabled();
		});
		assertEquals("false false false / true true true", state[0]);
		ScreenSession.close(frm);
	}
}
