/*
 * Holds three checks of fixed-asset rules. Two go through the screen: open() connects, saves the
 * 固定資産管理設定 for branch "0000" and opens a fresh form. The third calls refreshAll on a
 * CKoteishisanMst directly and needs no screen. Screen steps run on the screen thread through
 * ScreenSession.onScreen, and widgets are reached by reflection on private fields.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKoteishisanKanriMst;
import AcData.MstRec.CKoteishisanMst;

import AlnoVel.CAcCombo;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroup;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;

import ValmeTor.ScreenSession;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * 固定資産登録 (M080) opened from the menu on the server stand-in: a new 定率法 asset of 4 years
 * takes the revised rate of the 定率法 table, 100.00%; 表示 for an asset number that was never
 * registered shows 該当データがありません and keeps the screen.
 */
public class CMstKoteishisanMstFrmTest {

	/**
	 * Only fields declared on CMstKoteishisanMstFrm itself can be found, not inherited ones.
	 */
	private static Object field(Object frm, String name) throws Exception {
		Field f = CMstKoteishisanMstFrm.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(frm);
	}

	/**
	 * Each screen test calls this, so each test starts with a newly opened form.
	 */
	private static CMstKoteishisanMstFrm open() throws Exception {
		ScreenSession.connect();
		// 固定資産管理設定 of the connected branch, with its 国庫補助金 account
		CLoginInfo.getLoginInfo().ConnBranchID = "0000";
		CKoteishisanKanriMst kanri = new CKoteishisanKanriMst();
		kanri.ID = "0000";
		// The account made here supplies the ID used as the 国庫補助金 account of the setting.
		kanri.HojokinKamokuCD = ScreenSession.kamoku("国庫補助金", "1", "3").ID;
		kanri.HojokinHojoCD = "";
		ScreenSession.write(CAcDataConstant.KOTEISHISANKANRI, null, kanri);
		return ScreenSession.open("JaldeLor.CMstKoteishisanMstFrm");
	}

	@Test(timeout = 60000)
	public void fourYearTeiritsuAssetTakesTheRevisedRate() throws Exception {
		final CMstKoteishisanMstFrm frm = open();
		final CFieldGroup fg = (CFieldGroup) field(frm, "pnlFG");
		final CAcCombo kahi = (CAcCombo) field(frm, "cmbShokyakuKahi");
		final CAcCombo houhou = (CAcCombo) field(frm, "cmbShokyakuHouhou");
		final CAcText nensu = (CAcText) field(frm, "txtTaiyoNensu");
		ScreenSession.onScreen(() -> {
			try {
				((javax.swing.AbstractButton) field(frm, "btnShinki")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Each widget receives focus through the field group before its value changes, so the
			// change is handled as entry in that field.
			fg.fakeFocusGain(kahi);
			kahi.setSelectedIndex(1);	// 償却可
			fg.fakeFocusGain(houhou);
			houhou.setSelectedIndex(0);	// 定率法
			// Typing 4 years and confirming makes the screen recompute its rates; the result is
			// 62.50 for the rate and 100.00 for the revised rate.
			ScreenSession.type(fg, nensu, "4");
			ScreenSession.enter(nensu);
		});
		assertEquals("62.50", ((CAcText) field(frm, "txtShokyakuRitsu")).getText());
		assertEquals("100.00", ((CAcText) field(frm, "txtKaiteiShokyakuRitsu")).getText());
		ScreenSession.close(frm);
	}

	@Test(timeout = 60000)
	public void anUnknownNumberShowsNoData() throws Exception {
		final CMstKoteishisanMstFrm frm = open();
		final CFieldGroup fg = (CFieldGroup) field(frm, "pnlFG");
		final CAcText no1 = (CAcText) field(frm, "txtHeaderNo1");
		final AbstractButton hyoji = (AbstractButton) field(frm, "btnHyoji");
		List<String> shown = ScreenSession.onScreen(() -> {
			// Losing focus confirms 999 into the asset number before 表示 is pressed.
			ScreenSession.type(fg, no1, "999");
			fg.fakeFocusLost();
			hyoji.doClick();
		});
		assertEquals(1, shown.size());
		assertTrue(shown.toString(), shown.get(0).contains("該当データがありません"));
		// The screen must still be displayable after the no-data message, that is, not closed.
		assertTrue(frm.isDisplayable());
		ScreenSession.close(frm);
	}

	@Test
	public void sixtyMonthInstallmentCountsTheMonthsOfUse() {
		CAcNendo nendo = new CAcNendo();
		nendo.BeginMonth = 4;
		// The period runs from 2024-04-01, and use ends 2024-09-30, so April through September
		// gives 6 months of use.
		nendo.Period = new CDateRange(new CDateRec(2024, 4, 1), new CDateRec(2025, 4, 1));
		// 旧定額法で償却可能限度額（取得価額の5%、60,001）に達した資産を、当期は9月末まで6か月使用
		CKoteishisanMst mst = new CKoteishisanMst();
		mst.SkFlg = "1";
		mst.SkHou = "4";
		mst.JigyoDateFrom = new CDateRec(2000, 4, 1);
		mst.JigyoDateTo = new CDateRec(2024, 9, 30);
		mst.ShutokuKakaku = 1200020;
		mst.KishuGenkaSkRuikei = 1140019;
		mst.KishuChobo = 60001;
		// refreshAll derives SanshutsuSk from the fields set above. With a book value of 60,001:
		// (60,001 - 1) = 60,000, times 6 gives 360,000, divided by 60 gives 6,000.
		mst.refreshAll(null, nendo, false, false, new byte[] {1, 1, 1, 1, 1});
		// 備忘価額1円まで60か月均等：(60,001 - 1) × 6 / 60
		assertEquals(6000, mst.SanshutsuSk);
	}
}
