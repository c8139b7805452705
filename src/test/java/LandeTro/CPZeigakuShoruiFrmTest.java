/*
 * The class setup shortens the current year to six months by running the action built from
 * CActChangeKessanCom. It then reconnects to the company, replaces the app and year info, and
 * clears the cached arrays. The test opens the screen, checks that the selected year has 6 months,
 * and swaps in a recording print control. It runs the PDF action with the whole-year default and
 * expects no messages and a month selection from 1 to 6.
 */
package LandeTro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import AcData.CActChangeKessanCom;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;
import AcData.SelElement.CSelGatudo;

import CalsaNix.CEjbAcCreater;

import CmData.CLoginInfo;
import CmData.IEjbAction;

import EldaZo.EldaZoFrm;

import SelviTor.CSelviTorFrm;

import ValmeTor.ScreenSession;

import java.lang.reflect.Field;
import java.lang.reflect.Method;


import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 税額計算書類 for a short year (決算日変更で６か月になった期): 通期 asks for the months the year has.
 */
public class CPZeigakuShoruiFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
		// 決算日変更処理（X030）で今期を６か月にして、企業に接続し直す
		CLoginInfo li = CLoginInfo.getLoginInfo();
		CActChangeKessanCom cmd = new CActChangeKessanCom();
		// The new period end is Kishu.add(0, 6, -1), which the test expects to yield a 6-month
		// year.
		cmd.KonKimatsuDate = ScreenSession.Kishu.add(0, 6, -1);
		IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, li.DBNo, 0);
		action.connect(li);
		// open is called with the same ActionType before execute.
		action.open(cmd.ActionType);
		action.execute(cmd.ActionType, cmd);
		// The change is on the server, so app and year info come from a fresh connectKg, guarded
		// against a null InputRestrict as at login.
		CAppInfo app = (CAppInfo) CSelviTorFrm.getEjbLogin().connectKg(li);
		if (app.InputRestrict == null) app.InputRestrict = new CInputRestrict();
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		// Cached arrays loaded before the change are dropped, so they are read again under the new
		// period.
		CRefTables.clearAllArray();
	}

	@Test(timeout = 60000)
	public void theWholeShortYearEndsAtItsLastMonth() throws Exception {
		final CPZeigakuShoruiFrm frm = ScreenSession.open("LandeTro.CPZeigakuShoruiFrm");
		assertEquals(6, ((CAcNendo) frm.cmbNendo.getSelectedItem()).getMonthCount());
		CPrintBasicFrmTest.CRecordingPrintControl pc = new CPrintBasicFrmTest.CRecordingPrintControl();
		Field f = EldaZoFrm.class.getDeclaredField("printcontrol");
		f.setAccessible(true);
		f.set(frm, pc);
		final Method pdf = EldaZoFrm.class.getDeclaredMethod("btnPDFShori");
		pdf.setAccessible(true);
		// 通期のまま PDF
		assertEquals("[]", ScreenSession.onScreen(() -> {
			try {
				pdf.invoke(frm);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).toString());
		assertNotNull(pc.SelInfo);
		CSelGatudo gatudo = null;
		// The last CSelGatudo in the selection is kept; if there is none, gatudo stays null and
		// the assertion below throws NullPointerException.
		for (int i = 0; i < pc.SelInfo.SelElements.size(); i++) {
			if (pc.SelInfo.SelElements.get(i) instanceof CSelGatudo) gatudo = (CSelGatudo) pc.SelInfo.SelElements.get(i);
		}
		assertEquals(1, gatudo.getStartTukino());
		assertEquals(6, gatudo.getEndTukino());
		ScreenSession.close(frm);
	}
}
