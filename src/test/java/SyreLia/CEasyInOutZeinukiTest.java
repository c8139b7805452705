/*
 * Checks that B010 carries the tax class of each account into its entries in a year set to 本則課税.
 * Tax classes, three accounts, a 購入先 and a 仕入 分類 with two purchase accounts paid from みずほ are
 * written on a fresh session. On the screen, two rows get a date and partner; row 1 gets 1,050
 * directly, while row 0 gets a breakdown of 4,000 and 2,000 paid 6,000. After registering both,
 * the balance sheet and income statement of R010 are read net of tax and compared with the
 * expected net amounts and tax.
 */
package SyreLia;

import static org.junit.Assert.assertEquals;
// the helpers of CGokeiZanShisanHyo2FrmShinkiKigyoTest (account, R010 rows)
import static SyreLia.CGokeiZanShisanHyo2FrmShinkiKigyoTest.*;

import AlnoVel.SyreLiaEvent;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CEasyKamoku;
import AcData.CRefTables;
import AcData.CTorihikiBunruiRec;
import AcData.CZeiKbnRec;
import AcData.MstRec.CTorihikiBunruiMst;
import AcData.MstRec.CTorihikisakiMst;

import ValmeTor.ScreenSession;

import java.awt.Window;
import java.util.Map;

import org.junit.Test;

/**
 * 購入と支払 (B010) as the menu opens it, in a 税別 year (課税区分 set, as 年度別会計マスタ登録 and a new
 * login give it) of a new company of the stand-in: a breakdown (F5) of 仕入高 4,000 and 消耗品費
 * 2,000 (both 課対仕入内) paid from みずほ (対象外), and a row of 仕入高 1,050 without breakdown, take
 * their accounts' class and its tax into the entry, so R010 net of tax shows the expenses net and
 * 仮払金 with the tax.
 */
public class CEasyInOutZeinukiTest {

	private static CEasyKamoku easyKamoku(String kamokuID, String name) {
		CEasyKamoku ek = new CEasyKamoku();
		ek.KamokuID = kamokuID;
		ek.HyojiMeisho = name;
		return ek;
	}

	private static void confirm(CEasyInOutFrm frm, Object field, int row) {
		frm.onConfirmShori(new SyreLiaEvent(field, row, "ENTER", true, 6, null));
	}

	private static void confirm(CEasyInOutUchiwakeFrm frm, Object field, int row) {
		frm.onConfirmShori(new SyreLiaEvent(field, row, "ENTER", true, 6, null));
	}

	@Test(timeout = 60000)
	public void entriesCarryTheTaxOfTheirAccounts() throws Exception {
		ScreenSession.connect();
		CAcNendoInfo.getAcNendoInfo().getCurrentNendo().KazeiKbn = 1;	// 本則課税
		String taishogai = zeiKbn(-1);
		String kazeiShiire = zeiKbn(50);
		String shiire = kamoku("仕入高", "0", "6630", kazeiShiire);
		String shomohin = kamoku("消耗品費", "0", "6650", kazeiShiire);
		String yokin = kamoku("みずほ", "0", "1200", taishogai);
		CTorihikisakiMst tori = new CTorihikisakiMst();
		tori.ID = "N購入先";
		tori.HyojiMeisho = "山田商店";
		// The partner is written under basic ID 1, the kind it is later looked up under.
		String toriID = ScreenSession.write(CAcDataConstant.TORIHIKISAKI, "1", tori);
		CTorihikiBunruiMst bunrui = new CTorihikiBunruiMst();
		bunrui.ID = "N仕入";
		bunrui.HyojiMeisho = "仕入";
		bunrui.ShoriType = 0;
		bunrui.Torihiki.add(easyKamoku(shiire, "仕入"));
		bunrui.Torihiki.add(easyKamoku(shomohin, "消耗品"));
		bunrui.Shushi.add(easyKamoku(yokin, "みずほ"));
		ScreenSession.write(CAcDataConstant.TORIHIKIBUNRUI, null, bunrui);
		CRefTables.Refresh();

		final CEasyInOutFrm frm = ScreenSession.open("SyreLia.CEasyKounyuShiharaiFrm");
		final CTorihikiBunruiRec b = (CTorihikiBunruiRec) CRefTables.getTorihikiBunrui(0).get(0);
		final Object partner = CRefTables.getTorihikisaki(1).get(toriID);
		final CEasyInOutUchiwakeFrm[] uw = new CEasyInOutUchiwakeFrm[1];
		ScreenSession.onScreen(() -> {
			frm.txtHeaderKamoku.setRefRec(frm.getHeaderKamoku(b.ID, yokin, null));
			confirm(frm, frm.txtHeaderKamoku, -1);
			// Both rows get the opening date and the partner before any amount is entered.
			for (int row = 0; row < 2; row++) {
				frm.txtdendt[row].setText(ScreenSession.Kishu.format());
				confirm(frm, frm.txtdendt, row);
				frm.txttorihikisaki[row].setRefRec((AcData.CTorihikisakiRec) partner);
				confirm(frm, frm.txttorihikisaki, row);
			}
			frm.txtkingaku[1].setLong(1050);	// 内訳なし
			confirm(frm, frm.txtkingaku, 1);
			// Focus on row 0 makes F5 open the breakdown of that row.
			frm.pnlFG.fakeFocusGain(frm.txtdendt[0]);
			frm.btnF5_actionPerformed(null);
			for (Window w : Window.getWindows()) {
				if (w instanceof CEasyInOutUchiwakeFrm && w.isShowing()) uw[0] = (CEasyInOutUchiwakeFrm) w;
			}
			// The first breakdown line gets an amount but no account here; the 仕入高 total checked
			// below expects its 4,000 there.
			uw[0].txthinmokukn[0].setLong(4000);
			confirm(uw[0], uw[0].txthinmokukn, 0);
			// The second breakdown line takes the 分類's second purchase account, 消耗品.
			uw[0].txthinkamoku[1].setRefRec((CEasyKamoku) b.Torihiki.get(1));
			confirm(uw[0], uw[0].txthinkamoku, 1);
			uw[0].txthinmokukn[1].setLong(2000);
			confirm(uw[0], uw[0].txthinmokukn, 1);
			// The payment, 6,000, equals the two breakdown lines, 4,000 + 2,000.
			uw[0].txtkinshukn[0].setLong(6000);
			confirm(uw[0], uw[0].txtkinshukn, 0);
		});
		// Before registering, the second line already shows its account's class and the tax part
		// of 2,000, which is 95, leaving 1,905 net.
		assertEquals(kazeiShiire, ((CZeiKbnRec) uw[0].txthinzeikbn[1].getRefRec()).ID);
		assertEquals(95L, uw[0].txthinzeikn[1].getLong());
		// The breakdown is registered first, then the main screen with both rows.
		ScreenSession.onScreen(() -> uw[0].btnF8_actionPerformed(null));
		ScreenSession.onScreen(() -> frm.btnF8_actionPerformed(null));
		ScreenSession.close(frm);

		Map<String, Long> bs = r010(0, false);
		Map<String, Long> pl = r010(1, false);
		// Worked through: 4,000 splits into 3,810 net and 190 tax, and the row without breakdown,
		// 1,050, into 1,000 net and 50 tax.
		assertEquals(pl.toString(), Long.valueOf(3810 + 1000), pl.get("仕入高"));
		assertEquals(pl.toString(), Long.valueOf(1905), pl.get("消耗品費"));
		// The tax parts of all three amounts go to 仮払金: 190 + 95 + 50 = 335.
		assertEquals(bs.toString(), Long.valueOf(190 + 95 + 50), bs.get("仮払金"));
		// みずほ is paid out 6,000 for the breakdown and 1,050 for the other row, leaving it at
		// -7,050.
		assertEquals(bs.toString(), Long.valueOf(-7050), bs.get("みずほ"));
	}
}
