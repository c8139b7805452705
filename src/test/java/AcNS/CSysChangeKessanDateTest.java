/*
 * Runs the closing-date change and checks that the stored period master gets the new end date and
 * month count.
 */
package AcNS;

import static org.junit.Assert.assertEquals;

import AcData.CActChangeKessanCom;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKgConfigMst;

import CmData.CDateRec;

import org.junit.Test;

/** 決算日変更処理（X030）：今期の期末日が変わり、来期はその翌日から */
public class CSysChangeKessanDateTest {

	@Test
	public void thePeriodEndsOnTheNewClosingDate() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		// Start date plus nine months minus one day, so the period spans 9 months.
		CDateRec kimatsu = kon.getKishu().add(0, 9, -1);
		CActChangeKessanCom cmd = new CActChangeKessanCom();
		cmd.KonKimatsuDate = kimatsu;

		ActionSession.execute(cmd);

		CKgConfigMst rec = ActionSession.kikan(kon.KiNo);
		assertEquals(kimatsu, rec.getKimatsu());
		assertEquals(9, rec.getMonthCount());
	}
}
