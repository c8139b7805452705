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
 * its account and amount.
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
}
