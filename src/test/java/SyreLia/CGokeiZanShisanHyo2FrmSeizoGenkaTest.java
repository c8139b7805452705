package SyreLia;

import static org.junit.Assert.assertEquals;
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AcData.CAcNendoInfo;
import AcData.MstRec.CAcNendo;

import ValmeTor.ScreenSession;

import java.util.Map;

import org.junit.Test;

/**
 * 合計残高試算表 (R010) as the menu opens it, on a new company of the server stand-in whose year
 * has 製造原価管理: the profit and loss takes the 製造原価報告書's total into 売上原価 (the starting
 * layout's reference row), so 当期純利益 is the sales less the manufacturing cost.
 */
public class CGokeiZanShisanHyo2FrmSeizoGenkaTest {

	@Test(timeout = 60000)
	public void profitAndLossTakesTheManufacturingCost() throws Exception {
		ScreenSession.connect();
		for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).SeizoGKanri = true;
		try {
			// CGokeiZanShisanHyo2FrmShinkiKigyoTest の手順（科目、一行の伝票、R010 の表示）
			String genkin = kamoku("現金", "0", "1200", null);
			String uriage = kamoku("売上高", "1", "6625", null);
			String zairyo = kamoku("材料仕入", "0", "6631", null);
			slip(genkin, uriage, 25800L, null, 0L);
			slip(zairyo, genkin, 2100L, null, 0L);

			Map<String, Long> pl = r010(1, true);
			assertEquals(pl.toString(), Long.valueOf(23700), pl.get("［当期純利益合計］"));
		} finally {
			for (Object nendo : CAcNendoInfo.getAcNendoInfo().NendoArray) ((CAcNendo) nendo).SeizoGKanri = false;
		}
	}
}
