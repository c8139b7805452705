/*
 * Creates a next period by hand and puts a slip in it, then expects the year return to be refused.
 * The slip is then deleted and a customer balance is added for the current period. The rerun must
 * remove the next period and that balance.
 */
package AcNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import AcData.CAcDataConstant;
import AcData.CTorihikisakizandakaArray.CTorihikizandakaRec;
import AcData.CActReturnCom;
import AcData.CDenpyoRec;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKgConfigMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateRange;
import CmData.CMessages;

import org.junit.Test;

/** 年度戻し処理（X020）：来期に伝票があれば拒否、なければ来期を削除し、今期の取引先残高を消す */
public class CSysReturnTest {

	@Test
	public void theNewestPeriodGoesOnceItHoldsNoSlip() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		CKgConfigMst rai = new CKgConfigMst();
		rai.ID = String.valueOf(kon.KiNo + 1);
		rai.KiNo = (short) (kon.KiNo + 1);
		rai.HyojiNendo = "来期";
		// The next period runs for one year from the current period's end value.
		rai.Period = new CDateRange(kon.Period.getEnd(), kon.Period.getEnd().add(1, 0, 0));
		rai.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KGCONFIG, null, rai);
		String genkin = ActionSession.kamoku("現金", "0", "1");
		String uriage = ActionSession.kamoku("売上高", "1", "4");
		ActionSession.slip(rai.getKishu(), genkin, uriage, 1000);

		try {
			// fail is reached only if execute returns normally; the refusal's message number maps
			// to NOT_COMPLETE_RETURN.
			ActionSession.execute(new CActReturnCom());
			fail("来期に伝票がある");
		} catch (CAcException e) {
			assertEquals(CMessages.NOT_COMPLETE_RETURN, CMessages.getDefMsgNo(e.MsgNo));
		}
		// The refused run leaves the next period master in place.
		assertNotNull(ActionSession.kikan(rai.KiNo));

		CDenpyoRec den = ActionSession.slips().get(0);
		// This is the only saved slip, and DELETE status makes writeRec remove it.
		den.Status = CAcRec.DELETE;
		ActionSession.trg().writeRec(den);
		CTorihikizandakaRec toriZan = new CTorihikizandakaRec();
		toriZan.KiNo = kon.KiNo;
		toriZan.KamokuID = genkin;
		toriZan.TorihikiID = "1";
		toriZan.Zandaka = 300;
		toriZan.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.TORIHIKIZANDAKA, String.valueOf(kon.KiNo), toriZan);
		ActionSession.execute(new CActReturnCom());
		assertNull(ActionSession.kikan(rai.KiNo));
		// 画面の言うとおり、今期（来期になる期）の取引先残高は失われる
		assertEquals(0, ActionSession.read(CAcDataConstant.TORIHIKIZANDAKA, String.valueOf(kon.KiNo)).length);
	}
}
