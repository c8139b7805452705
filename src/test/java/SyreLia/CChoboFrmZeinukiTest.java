package SyreLia;

import static org.junit.Assert.assertEquals;
// the helpers of CGokeiZanShisanHyo2FrmShinkiKigyoTest (account, slip, R010 rows)
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CKamokuRec;
import AcData.CKamokuzandakaArray.CKamokuzandakaRec;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;

import CmData.CAcRec;

import ValmeTor.ScreenSession;

import org.junit.Test;

/**
 * 現金出納帳入力 as the menu opens it, in a 税別 year of a new company of the stand-in whose 現金
 * has the 対象外 class: after an opening balance of 100,000, each taxed cash sale of 11,000 (a
 * single-line slip giving the line's class and tax to both sides) raises the running balance by
 * the whole 11,000, ending at 合計残高試算表 (R010)'s balance; the tax sits on 売上高's side.
 */
public class CChoboFrmZeinukiTest {

	@Test(timeout = 60000)
	public void cashBalanceKeepsTheTaxOfTheTaxedSide() throws Exception {
		ScreenSession.connect();
		CAcNendo kon = CAcNendoInfo.getAcNendoInfo().getCurrentNendo();
		assertEquals(false, kon.AcZeikomi);	// 税別
		String taishogai = zeiKbn(-1);
		String kazeiUriage = zeiKbn(10);
		String genkin = kamoku("現金", "0", "1200", taishogai);
		String uriage = kamoku("売上高", "1", "6625", kazeiUriage);
		CKamokuzandakaRec z = new CKamokuzandakaRec(genkin, null, null, 100000, true);
		z.Status = CAcRec.NEW;
		ScreenSession.write(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(kon.KiNo), z);
		slip(genkin, uriage, 11000L, kazeiUriage, 524L);
		slip(genkin, uriage, 11000L, kazeiUriage, 524L);

		final CChoboFrm frm = ScreenSession.open("SyreLia.CChoboGenkinSuitochoFrm");
		final CKamokuRec kmk = (CKamokuRec) CRefTables.getKamoku().get(genkin);
		final long[] zandaka = new long[2];
		ScreenSession.onScreen(() -> {
			frm.settxtHeaderKamoku(kmk);
			frm.setHeaderHojoBumonToriEnabled(kmk, null);
			frm.dispData(3, null);
			zandaka[0] = frm.txtzandaka[0].getLong();
			zandaka[1] = frm.txtzandaka[1].getLong();
		});
		ScreenSession.close(frm);
		assertEquals(111000L, zandaka[0]);
		assertEquals(122000L, zandaka[1]);
		assertEquals(Long.valueOf(122000), r010(0, false).get("現金"));
	}
}
