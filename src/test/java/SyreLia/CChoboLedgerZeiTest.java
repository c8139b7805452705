package SyreLia;

import static org.junit.Assert.assertEquals;
// the helpers of CGokeiZanShisanHyo2FrmShinkiKigyoTest (account, R010 rows)
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AlnoVel.SyreLiaEvent;

import AcData.CAcNendoInfo;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;

import ValmeTor.ScreenSession;

import java.util.Map;

import org.junit.Test;

/**
 * 経費帳入力 in a 税別 year of a 課税 company: a line of 仕入高 (課対仕入内) against 現金 (対象外) entered
 * on the screen and saved carries the purchase class and its tax, as the single-line slip does; the
 * ledger's balance and 合計残高試算表 (R010) show 仕入高 net, the tax in 仮払金, 現金 whole.
 */
public class CChoboLedgerZeiTest {

	@Test(timeout = 60000)
	public void ledgerLineTakesTheTaxOfTheTaxedAccount() throws Exception {
		ScreenSession.connect();
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).KazeiKbn = 1; // 課税
		assertEquals(false, CAcNendoInfo.getAcNendoInfo().getCurrentNendo().AcZeikomi); // 税別
		String taishogai = zeiKbn(-1);
		String kazeiShiire = zeiKbn(50);
		String genkinID = kamoku("現金", "0", "1200", taishogai);
		String shiireID = kamoku("仕入高", "0", "6630", kazeiShiire);
		final CKamokuRec genkin = (CKamokuRec) CRefTables.getKamoku().get(genkinID);
		final CKamokuRec shiire = (CKamokuRec) CRefTables.getKamoku().get(shiireID);

		final CChoboFrm[] frm = new CChoboFrm[1];
		ScreenSession.onScreen(() -> {
			try {
				frm[0] = new CChoboKeihichoFrm();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			frm[0].settxtHeaderKamoku(shiire);
			frm[0].setHeaderHojoBumonToriEnabled(shiire, null);
			frm[0].dispData(3, null);
			frm[0].txtdendt[0].setText(ScreenSession.Kishu.format());
			frm[0].onConfirmShori(new SyreLiaEvent(frm[0].txtdendt, 0, "ENTER", true, 6, null));
			frm[0].txtaitekamoku[0].setRefRec(genkin);
			frm[0].onConfirmShori(new SyreLiaEvent(frm[0].txtaitekamoku, 0, "ENTER", true, 6, null));
			frm[0].txtnyukin[0].setLong(1000);
			frm[0].onConfirmShori(new SyreLiaEvent(frm[0].txtnyukin, 0, "ENTER", true, 6, null));
			frm[0].btnF8_actionPerformed(null);
		});
		assertEquals(952L, frm[0].txtzandaka[0].getLong()); // 1,000 × 5/105 = 47.6 → 48（期の端数処理、四捨五入）
		ScreenSession.onScreen(() -> frm[0].dispose());

		Map<String, Long> bs = r010(0, false);
		Map<String, Long> pl = r010(1, false);
		assertEquals(pl.toString(), Long.valueOf(952), pl.get("仕入高"));
		assertEquals(bs.toString(), Long.valueOf(48), bs.get("仮払金"));
		assertEquals(bs.toString(), Long.valueOf(-1000), bs.get("現金"));
	}
}
