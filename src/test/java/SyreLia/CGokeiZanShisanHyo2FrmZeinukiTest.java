package SyreLia;

import static org.junit.Assert.assertEquals;
// the helpers of CGokeiZanShisanHyo2FrmShinkiKigyoTest (account, slip, R010 rows, condition)
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AcData.CActShohizeiShukeiHyoCom;
import AcData.CKMShohizeiShukeiMgr;
import AcData.CRefTables;
import AcData.CZeiKbnRec;

import CmData.CRefArray;

import ValmeTor.ScreenSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 合計残高試算表 (R010) 税抜 and 消費税集計表 (R030) as the menu opens them, on a new company of the
 * stand-in whose 現金 has the starting 対象外 class: a taxed cash sale and a taxed purchase, each a
 * single-line slip giving the line's class to both sides, carry their tax on 売上高 and 仕入高.
 */
public class CGokeiZanShisanHyo2FrmZeinukiTest {

	private static String uriage;
	private static String shiire;

	@BeforeClass
	public static void slips() throws Exception {
		ScreenSession.connect();
		String[] zei = new String[3];	// 対象外, 課税売上, 課税仕入
		CRefArray zeiKbns = CRefTables.getZeiKbn();
		for (int i = zeiKbns.size() - 1; i >= 0; i--) {
			CZeiKbnRec z = (CZeiKbnRec) zeiKbns.get(i);
			if (CZeiKbnRec.isTaishogai(z.ZeiType)) zei[0] = z.ID;
			if (z.ZeiType == 10 && z.needTax() && z.getInoutKbn() == CZeiKbnRec.UCHIZEI) zei[1] = z.ID;
			if (z.ZeiType == 50 && z.needTax() && z.getInoutKbn() == CZeiKbnRec.UCHIZEI) zei[2] = z.ID;
		}
		String genkin = kamoku("現金", "0", "1200", zei[0]);
		uriage = kamoku("売上高", "1", "6625", zei[1]);
		shiire = kamoku("仕入高", "0", "6630", zei[2]);
		slip(genkin, uriage, 11000L, zei[1], 524L);
		slip(shiire, genkin, 5250L, zei[2], 250L);
	}

	@Test(timeout = 60000)
	public void netAmountsTakeTheTaxOffTheTaxedAccounts() throws Exception {
		Map<String, Long> bs = r010(0, false);
		Map<String, Long> pl = r010(1, false);
		assertEquals(bs.toString(), Long.valueOf(5750), bs.get("現金"));
		assertEquals(bs.toString(), Long.valueOf(524), bs.get("仮受金"));
		assertEquals(bs.toString(), Long.valueOf(250), bs.get("仮払金"));
		assertEquals(pl.toString(), Long.valueOf(10476), pl.get("売上高"));
		assertEquals(pl.toString(), Long.valueOf(5000), pl.get("仕入高"));
	}

	@Test(timeout = 60000)
	public void taxSummaryRowsAreOnTheTaxedAccounts() throws Exception {
		final CShohizeiShukeiHyoFrm r030 = ScreenSession.open("SyreLia.CShohizeiShukeiHyoFrm");
		final List<List<String>> rows = new ArrayList<List<String>>();
		ScreenSession.onScreen(() -> {
			try {
				CActShohizeiShukeiHyoCom com = new CActShohizeiShukeiHyoCom();
				com.SelInfo = joken(false);
				set(r030, "ActionCom", com);
				set(r030, "mTaishoNendo", AcData.CAcNendoInfo.getAcNendoInfo().getCurrentNendo());
				call(r030, "dispData", boolean.class, Boolean.TRUE);
				CKMShohizeiShukeiMgr mgr = (CKMShohizeiShukeiMgr) field(r030, "KMShohizeiShukeiMgr");
				for (int type = 0; type < 2; type++) {
					mgr.setCurrentDataType(type);
					rows.add(new ArrayList<String>());
					for (CKMShohizeiShukeiMgr.COutRec r : mgr.getOutData()) rows.get(type).add(r.KamokuID);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		ScreenSession.close(r030);
		assertEquals(Arrays.asList(Arrays.asList(uriage), Arrays.asList(shiire)), rows);
	}
}
