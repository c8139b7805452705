package SyreLia;

import static org.junit.Assert.assertEquals;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import ValmeTor.ScreenSession;

import java.util.Map;

import org.junit.Test;

/**
 * 合計残高試算表 (R010) as the menu opens it, on a new company of the server stand-in with a sale
 * and a purchase: the balance sheet takes the period's profit into 純資産 (the starting layout's
 * reference row in 繰越利益剰余金), so 資産合計 equals 負債・純資産合計.
 */
public class CGokeiZanShisanHyo2FrmTaishakuTest {

	@Test(timeout = 60000)
	public void balanceSheetBalancesWithTheProfit() throws Exception {
		ScreenSession.connect();
		// CGokeiZanShisanHyo2FrmShinkiKigyoTest の手順（科目、一行の伝票、R010 の表示）
		String genkin = kamoku("現金", "0", "1200", null);
		String uriage = kamoku("売上高", "1", "6625", null);
		String shiire = kamoku("仕入高", "0", "6630", null);
		String kaikake = kamoku("買掛金", "1", "2200", null);
		slip(genkin, uriage, 24714L, null, 0L);
		slip(shiire, kaikake, 1572L, null, 0L);

		Map<String, Long> bs = r010(0, true);
		assertEquals(bs.toString(), Long.valueOf(23142), bs.get("当期純損益"));
		assertEquals(bs.toString(), Long.valueOf(24714), bs.get("［資産合計］"));
		assertEquals(bs.toString(), Long.valueOf(24714), bs.get("［負債・純資産合計］"));
	}
}
