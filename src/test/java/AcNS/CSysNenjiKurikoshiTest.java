/*
 * Sets a 500 cash opening balance, posts a 1000 cash sale in the second month and runs the
 * year-end carry forward. The next two periods must exist with the expected names, and only
 * balance-sheet balances are carried. After reconnecting, the old period no longer takes input.
 */
package AcNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CActNenjiCom;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.MstRec.CAcNendo;

import CmData.CAcRec;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** 年次繰越処理（X010）：来期・来々期ができ、来期の期首残高は貸借対照表科目の期末残高 */
public class CSysNenjiKurikoshiTest {

	@Test
	public void theNextPeriodOpensWithTheBalanceSheetBalances() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		String genkin = ActionSession.kamoku("現金", "0", "1");
		String uriage = ActionSession.kamoku("売上高", "1", "4");
		CKamokuzandakaRec kishu = new CKamokuzandakaRec(genkin, null, null, 500, true);
		kishu.Status = CAcRec.NEW;
		// The opening balance is stored under the current period number as the basic ID.
		ActionSession.write(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(kon.KiNo), kishu);
		ActionSession.slip(kon.getKishu().add(0, 1, 0), genkin, uriage, 1000);
		CActNenjiCom cmd = new CActNenjiCom();
		cmd.CommandCode = CActNenjiCom.COM_EXECUTE_DELETECHECK;
		// HyojiNendo3 names the period after next.
		cmd.HyojiNendo3 = "第3期";

		ActionSession.execute(cmd);

		assertNotNull(ActionSession.kikan(kon.KiNo + 1));
		// 保存されていなかった来期の年度名称は、最初の期と同じく期首日の年
		assertEquals(String.valueOf(kon.Period.getEnd().getYear()), ActionSession.kikan(kon.KiNo + 1).HyojiNendo);
		assertEquals("第3期", ActionSession.kikan(kon.KiNo + 2).HyojiNendo);
		Map<String, Long> zan = new HashMap<String, Long>();
		for (CAcRec r : ActionSession.read(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(kon.KiNo + 1))) {
			// Each key is the account ID followed by the two null keys given in the constructor.
			zan.put(((CKamokuzandakaRec) r).ID, ((CKamokuzandakaRec) r).Zandaka);
		}
		// Cash carries 500 + 1000 = 1500, while the sales account gets no row.
		assertEquals(Long.valueOf(1500), zan.get(genkin + "/null/null"));
		assertFalse(zan.containsKey(uriage + "/null/null"));
		// 接続し直すと来期が今期になり、繰越した期には入力できない
		CAcNendoInfo info = ActionSession.nendoInfo();
		assertEquals(kon.KiNo + 1, info.CurrentNendo.KiNo);
		// checkDenDate returns nonzero for a date in the old period and 0 for the new period's
		// start.
		assertTrue(info.checkDenDate(kon.getKishu().add(0, 1, 0)) != 0);
		assertEquals(0, info.checkDenDate(info.CurrentNendo.getKishu()));
	}
}
