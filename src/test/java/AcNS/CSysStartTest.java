/*
 * Writes one slip on the current period's first day and one on the day after its last day. It then
 * runs CActStartCom with a display name and expects three results: only the later slip remains,
 * the current period is gone, and the period two numbers on carries that name.
 */
package AcNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import AcData.CActStartCom;
import AcData.CDenpyoRec;
import AcData.MstRec.CAcNendo;

import java.util.List;

import org.junit.Test;

/** ﾃｽﾄ伝票削除処理（X040）：今期をテスト期間として来期から本運用 */
public class CSysStartTest {

	@Test
	public void slipsOfTheTestPeriodGoAndAPeriodIsAddedAfterTheNext() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		String genkin = ActionSession.kamoku("現金", "0", "1");
		String uriage = ActionSession.kamoku("売上高", "1", "4");
		ActionSession.slip(kon.getKishu(), genkin, uriage, 1000);
		ActionSession.slip(kon.getKimatsu().add(0, 0, 1), genkin, uriage, 2000);

		ActionSession.execute(new CActStartCom("第3期", false, true));

		List<CDenpyoRec> slips = ActionSession.slips();
		assertEquals(1, slips.size());
		assertEquals(kon.getKimatsu().add(0, 0, 1), slips.get(0).DenDate);
		assertNull(ActionSession.kikan(kon.KiNo));
		assertEquals("第3期", ActionSession.kikan(kon.KiNo + 2).HyojiNendo);
	}
}
