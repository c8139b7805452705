/*
 * Changes the closing date and re-reads the period info: the next period must start the day after
 * the new end, with that date's month as its first, while the current period number stays the
 * same.
 */
package AcNS;

import static org.junit.Assert.assertEquals;

import AcData.CActChangeKessanCom;
import AcData.MstRec.CAcNendo;

import CmData.CDateRec;

import org.junit.Test;

/** 決算日変更処理（X030）のあと、ログインし直した年度情報の来期の月は新しい期末日の翌月から始まる */
public class CSysChangeKessanRaikiTest {

	@Test
	public void theNextPeriodsMonthsFollowTheNewClosingDate() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		CDateRec kimatsu = kon.getKishu().add(0, 9, -1);
		CActChangeKessanCom cmd = new CActChangeKessanCom();
		cmd.KonKimatsuDate = kimatsu;

		ActionSession.execute(cmd);

		// nendoInfo reconnects, so the periods are read after the change.
		CAcNendo rai = ActionSession.nendoInfo().getAcNendo(kon.KiNo + 1);
		assertEquals(kimatsu.add(0, 0, 1), rai.getKishu());
		assertEquals(kimatsu.add(0, 0, 1).getMonth(), rai.getGatsudo(1));
		assertEquals(kon.KiNo, ActionSession.konki().KiNo);
	}
}
