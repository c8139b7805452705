/*
 * Checks that the slip-deletion action, run through ActionSession, deletes a slip that the same
 * session first read under a change lock. Before the action runs, the session closes the handle
 * without writing and clears its locks.
 */
package AcNS;

import static org.junit.Assert.assertEquals;

import AcData.CActStartCom;
import AcData.CTbHandle;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;

import org.junit.Test;

/** ﾃｽﾄ伝票削除処理（X040）：仕訳入力が修正のために読んで閉じた伝票も、同じログインのジョブが削除する */
public class CSysStartLockTest {

	@Test
	public void aSlipReadForChangeIsDeletedByTheSameLoginsJob() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		ActionSession.slip(kon.getKishu(), ActionSession.kamoku("現金", "0", "1"), ActionSession.kamoku("売上高", "1", "4"), 1000);
		// 仕訳入力と同じく修正のために読み（ロックされる）、書かずに閉じる（クライアントは解除を求めない）
		IEjbTrgTable trg = ActionSession.trg();
		CTbHandle h = trg.requestRec(10, null, true);
		// Exactly one record must come back, so the slip written above is the one that is locked
		// before the deletion runs.
		assertEquals(1, trg.readRecs(h).length);
		trg.closeRec(h);
		trg.clearLocks();

		ActionSession.execute(new CActStartCom("", false, false));

		assertEquals(0, ActionSession.slips().size());
	}
}
