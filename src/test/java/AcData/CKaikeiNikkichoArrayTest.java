/*
 * Tests the cash journal's line handling against a local HTTP server started on a free port.
 * startServer points CUrlInfo at that port, logs in, stores the app and login info, clears the
 * cached reference tables, and writes three accounts: KG1 for the journal's own side, KU1 and KS1
 * for the other side. The first test reads the journal for the processing date, fills one line,
 * and checks the totals, what gets written and what a re-read gives back. The second test needs no
 * server.
 */
package AcData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import AcData.MstRec.CKaikeiNikkiMst;
import AcData.MstRec.CKamokuMst;
import AcData.SelElement.CSelKamoku;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.IEjbLogin;

import CmSvr.CHttpServlet;

import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.PropertyResourceBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The cash journal's lines through the server stand-in: the journal masters' accounts stand as
 * pre-filled lines in the receipt or payment view, and an update sends only the lines that were
 * entered.
 */
public class CKaikeiNikkichoArrayTest {

	private static HttpServer Server;

	@BeforeClass
	public static void startServer() throws Exception {
		Server = CHttpServlet.start(0);
		// ServerUrl is put into the private bundle by reflection so that the program's clients
		// reach the port chosen by start(0); the other keys are left empty.
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		li = login.login(li);
		li.ConnCorpID = li.CorporateID;
		CAppInfo.setAppInfo((CAppInfo) login.connectKg(li));
		CLoginInfo.setLoginInfo(li);
		// Clearing here means later calls such as CRefTables.getKamoku() can load the accounts
		// written below.
		CRefTables.clearAllArray();

		CMstArray kamoku = new CMstArray();
		kamoku.initializeMst();
		kamoku.init(CAcDataConstant.KAMOKU, 0);
		// Starting from an empty array makes the three adds new rows when update writes them.
		kamoku.readNothing();
		kamoku.add(kamoku("KG1", "0"));
		kamoku.add(kamoku("KU1", "1"));
		kamoku.add(kamoku("KS1", "0"));
		kamoku.update();
		kamoku.terminateMst();
	}

	@AfterClass
	public static void stopServer() {
		CRefTables.clearAllArray();
		Server.stop(0);
	}

	private static CKamokuMst kamoku(String id, String taishaku) {
		CKamokuMst mst = new CKamokuMst();
		mst.ID = id;
		mst.NumberKey = id;
		mst.HyojiMeisho = id;
		mst.Taishaku = taishaku;
		mst.KamokuType = "1";
		return mst;
	}

	private static CKaikeiNikkiMst mst(int shushiKbn, String kamokuID) {
		CKaikeiNikkiMst mst = new CKaikeiNikkiMst();
		// As the test shows, ShushiKbn 1 belongs to the receipt view and 2 to the payment view:
		// SetShoriType(1) shows KU1 and SetShoriType(2) shows KS1.
		mst.ShushiKbn = shushiKbn;
		mst.KamokuID = kamokuID;
		return mst;
	}

	@Test
	public void mastersStandAsLinesAndOnlyEnteredLinesAreSent() throws Exception {
		final CDateRec date = CAcNendoInfo.getAcNendoInfo().getShoribi();
		final CKamokuRec genkin = (CKamokuRec) CRefTables.getKamoku().get("KG1");
		// 画面と同じく、新規行の自分側は見出しの科目（現金）
		CKaikeiNikkichoArray array = new CKaikeiNikkichoArray() {
			public CChoboLine createNewChoboLine(boolean isNyukin) {
				CChoboLine line = super.createNewChoboLine(isNyukin);
				line.DenDate = date;
				line.Ji.Kamoku = genkin;
				line.Ji.KamokuID = genkin.ID;
				return line;
			}
		};
		array.init(0);
		array.initializeDenpyo();
		array.setNendo(date);
		// With two masters, each view starts with one blank line whose other-side account comes
		// from its master.
		array.set(new CKaikeiNikkiMst[]{mst(1, "KU1"), mst(2, "KS1")}, null, null);

		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(1, date, date));
		CSelHojokamokuRec kmk = new CSelHojokamokuRec("KG1", null);
		CSelKamoku chobo = new CSelKamoku(CSelElement.SEL_CHOBO | CSelElement.SEL_KAMOKU);
		chobo.add(kmk);
		sel.SelElements.add(chobo);
		CSelKamoku selKamoku = new CSelKamoku();
		selKamoku.add(kmk);
		sel.SelElements.add(selKamoku);
		// The selection matches the screen: a single date, with KG1 as both the journal account
		// and the account filter.
		array.read(sel, true, 22);

		// 入金・出金それぞれに、マスタの科目を相手にした空の行
		array.SetShoriType(2);
		assertEquals(1, array.getMaxIndex());
		assertEquals("KS1", array.get(0).Aite.KamokuID);
		assertTrue(array.isBlank(array.get(0)));
		array.SetShoriType(1);
		assertEquals(1, array.getMaxIndex());
		CChoboLine line = array.get(0);
		assertEquals("KU1", line.Aite.KamokuID);
		// getMaxIndex() counts the pre-filled line while size() is still 0, so blank view lines
		// are not counted as journal data.
		assertEquals(0, array.size());

		line.Ji.setKingaku(1000, array.getZeiMarume());
		line.Aite.setKingaku(1000, array.getZeiMarume());
		// update(0) takes the entered line into the totals: receipts are 1000, payments 0, and the
		// balance is the previous balance plus 1000.
		array.update(0);
		assertEquals(1000, array.getSumNyukn());
		assertEquals(0, array.getSumShukkin());
		assertEquals(array.getZenZandakaKin() + 1000, array.getZandakaKin());

		// 登録は入力した行だけ。空の行は作り直されるので画面の再表示（false）を求める
		assertFalse(array.update());
		// The entered line now has status 2 and a voucher code above 0. The payment view still has
		// only its rebuilt blank line.
		assertEquals(2, line.getStatus());
		assertTrue(line.DenpyoCD > 0);
		assertEquals(1, array.getMaxIndex());
		array.SetShoriType(2);
		assertEquals(1, array.getMaxIndex());
		assertEquals("KS1", array.get(0).Aite.KamokuID);
		assertTrue(array.isBlank(array.get(0)));

		// 読み直すと、書かれていたのは入力した行だけ
		array.read(sel, true, 22);
		array.SetShoriType(1);
		assertEquals(1, array.getMaxIndex());
		assertEquals(1000, array.getSumNyukn());
		assertFalse(array.isBlank(array.get(0)));
		array.SetShoriType(2);
		assertEquals(1, array.getMaxIndex());
		assertTrue(array.isBlank(array.get(0)));
		array.terminateDenpyo();
	}

	/**
	 * No read or server call is needed here. add(1, line) works in the receipt view's positions,
	 * so the new line goes in front of second even though a payment line sits between them in the
	 * whole journal.
	 */
	@Test
	public void aLineInsertedAboveARowStandsAboveItInTheView() throws Exception {
		// 入金の表示の2行目の上に新規行を挿入（F2）。帳簿全体では間に出金の行がある
		CKaikeiNikkichoArray array = new CKaikeiNikkichoArray();
		array.initializeDenpyo();
		CChoboLine second = array.createNewChoboLine(true);
		array.add(array.createNewChoboLine(true));
		array.add(array.createNewChoboLine(false));
		array.add(second);
		CChoboLine line = array.createNewChoboLine(true);
		array.add(1, line);
		assertSame(line, array.get(1));
		assertSame(second, array.get(2));
		array.terminateDenpyo();
	}
}
