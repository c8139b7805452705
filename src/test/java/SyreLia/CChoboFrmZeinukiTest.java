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
 * the whole 11,000, ending at 合計残高試算表 (R010)'s balance; the tax sits on 売上高's side. A line
 * typed there (消耗品費 2,200, 課税仕入) and saved reads back (表示) with every balance still whole.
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
		String shomo = kamoku("消耗品費", "0", "6630", zeiKbn(50));
		CKamokuzandakaRec z = new CKamokuzandakaRec(genkin, null, null, 100000, true);
		z.Status = CAcRec.NEW;
		ScreenSession.write(CAcDataConstant.KAMOKUZANDAKA, String.valueOf(kon.KiNo), z);
		slip(genkin, uriage, 11000L, kazeiUriage, 524L);
		slip(genkin, uriage, 11000L, kazeiUriage, 524L);

		final CChoboFrm frm = ScreenSession.open("SyreLia.CChoboGenkinSuitochoFrm");
		final CKamokuRec kmk = (CKamokuRec) CRefTables.getKamoku().get(genkin);
		final CKamokuRec shohin = (CKamokuRec) CRefTables.getKamoku().get(shomo);
		final long[] zandaka = new long[4];
		ScreenSession.onScreen(() -> {
			frm.settxtHeaderKamoku(kmk);
			frm.setHeaderHojoBumonToriEnabled(kmk, null);
			frm.dispData(3, null);
			zandaka[0] = frm.txtzandaka[0].getLong();
			zandaka[1] = frm.txtzandaka[1].getLong();
			frm.txtdendt[2].setText(ScreenSession.Kishu.format());
			CChoboFrmTest.confirm(frm, frm.txtdendt, 2);
			frm.txtaitekamoku[2].setRefRec(shohin);
			CChoboFrmTest.confirm(frm, frm.txtaitekamoku, 2);
			frm.txtshukkin[2].setLong(2200);
			CChoboFrmTest.confirm(frm, frm.txtshukkin, 2);
			frm.btnF8_actionPerformed(null);
			frm.dispData(3, null);
			zandaka[2] = frm.txtzandaka[1].getLong();
			zandaka[3] = frm.txtzandaka[2].getLong();
		});
		ScreenSession.close(frm);
		assertEquals(111000L, zandaka[0]);
		assertEquals(122000L, zandaka[1]);
		assertEquals(122000L, zandaka[2]);
		assertEquals(119800L, zandaka[3]);
		assertEquals(Long.valueOf(119800), r010(0, false).get("現金"));
	}
}
