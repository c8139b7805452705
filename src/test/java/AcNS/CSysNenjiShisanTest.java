/*
 * Repeats the same carry forward, then runs the consumption tax summary over the whole new period
 * and sums the account balances it returns. Cash must show only the carried 1500, and sales must
 * show zero.
 */
package AcNS;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CActNenjiCom;
import AcData.CActShohizeiShukeiHyoCom;
import AcData.CActShohizeiShukeiHyoInfo;
import AcData.CKamokuBetsuZandakaRec;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CSelInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcRec;
import CmData.CSelDate;

import org.junit.Test;

/** 年次繰越処理（X010）のあと：新しい今期の残高は繰り越した期首残高からで、前の期の仕訳を重ねて数えない */
public class CSysNenjiShisanTest {

	@Test
	public void theNewPeriodStartsFromTheCarriedBalanceOnly() throws Exception {
		ActionSession.connect();
		CAcNendo kon = ActionSession.konki();
		String genkin = ActionSession.kamoku("現金", "0", "1");
		String uriage = ActionSession.kamoku("売上高", "1", "4");
		CKamokuzandakaRec kishu = new CKamokuzandakaRec(genkin, null, null, 500, true);
		kishu.Status = CAcRec.NEW;
		ActionSession.write(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(kon.KiNo), kishu);
		ActionSession.slip(kon.getKishu().add(0, 1, 0), genkin, uriage, 1000);
		CActNenjiCom nenji = new CActNenjiCom();
		nenji.CommandCode = CActNenjiCom.COM_EXECUTE_DELETECHECK;
		nenji.HyojiNendo3 = "第3期";
		ActionSession.execute(nenji);
		CAcNendo shinKon = ActionSession.konki();
		CActShohizeiShukeiHyoCom cmd = new CActShohizeiShukeiHyoCom();
		cmd.SelInfo = new CSelInfo();
		// The date range runs from the new period's start to its end.
		cmd.SelInfo.SelElements.add(new CSelDate(0, shinKon.getKishu(), shinKon.Period.getEnd()));

		CActShohizeiShukeiHyoInfo info = (CActShohizeiShukeiHyoInfo) ActionSession.execute(cmd);

		long zen = 0;
		for (CKamokuBetsuZandakaRec rec : info.mKamokuZanRecs) {
			// Summed over every matching row; if the earlier 1000 slip were counted again, cash
			// would come to 2500.
			if (genkin.equals(rec.KamokuID)) zen += rec.ZanKari - rec.ZanKashi;
			if (uriage.equals(rec.KamokuID)) assertEquals(0, rec.ZanKari - rec.ZanKashi);
		}
		assertEquals(1500, zen);
	}
}
