package JaldeLor;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CKamokuRec;
import AcData.MstRec.CYosanMst;

import ValmeTor.ScreenSession;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 予算登録 as the menu opens it: a saved budget row of the current period is shown by 表示 with
 * its account and amount; 下期 chosen by a mouse click shows the second half's months and keeps an
 * amount typed there in its month.
 */
public class CMstYosanFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		ScreenSession.connect();
	}

	@Test(timeout = 60000)
	public void aSavedBudgetRowIsShown() throws Exception {
		CKamokuRec uriage = ScreenSession.kamoku("売上高", "1", "4");
		int kiNo = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKiNo();
		CYosanMst yosan = new CYosanMst();
		yosan.ID = "N1";
		yosan.Period = kiNo;
		yosan.Kamokucd = uriage.ID;
		yosan.YosanKingaku[0] = 120000;
		ScreenSession.write(CAcDataConstant.YOSAN, kiNo + "0000", yosan);

		final CMstYosanFrm frm = ScreenSession.open("JaldeLor.CMstYosanFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick());
		assertEquals("売上高", frm.txtkamoku[0].getText());
		assertEquals(120000L, frm.txtyosankin1[0].getLong());
		ScreenSession.close(frm);
	}

	@Test(timeout = 60000)
	public void theSecondHalfByClickShowsAndKeepsItsMonths() throws Exception {
		ScreenSession.kamoku("雑収入", "1", "4");
		final CMstYosanFrm frm = ScreenSession.open("JaldeLor.CMstYosanFrm");
		ScreenSession.onScreen(() -> frm.btnHyoji.doClick());
		final int row = frm.txtkamoku[0].getText().equals("雑収入") ? 0 : 1;
		ScreenSession.onScreen(() -> frm.tgbKouki.doClick());	// マウスで下期
		assertEquals("10月度", frm.lblYosankin1.getText());
		ScreenSession.onScreen(() -> {
			ScreenSession.type(frm.pnlFG, frm.txtyosankin1[row], "70000");
			ScreenSession.enter(frm.txtyosankin1[row]);
			frm.meiToroku.doClick();	// F8、確認は OK
		});
		ScreenSession.close(frm);

		final CMstYosanFrm again = ScreenSession.open("JaldeLor.CMstYosanFrm");
		ScreenSession.onScreen(() -> again.btnHyoji.doClick());
		assertEquals(0L, again.txtyosankin1[row].getLong());	// 4月度
		ScreenSession.onScreen(() -> again.tgbKouki.doClick());
		assertEquals(70000L, again.txtyosankin1[row].getLong());	// 10月度
		ScreenSession.close(again);
	}
}
