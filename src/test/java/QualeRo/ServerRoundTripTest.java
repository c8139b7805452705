/*
 * Starts an HTTP server on a free port, points the client URL setting at it, and calls the login,
 * master table and journal table clients that CEjbAcCreater creates. A refused login is reported
 * in the returned info rather than thrown. The round-trip test signs in and publishes the login
 * info before creating table clients. It then writes and reads back an abstract record and a
 * journal entry, and counts that journal under two date ranges.
 */
package QualeRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CAppInfo;
import AcData.CDenpyoKey;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.IEjbTrgTable;
import AcData.MstRec.CTekiyoMst;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSelDate;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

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
 * The program's own HTTP clients (CalsaNix/CEjbAcCreater → QualeRo/CEjb*Client → CmData/CSvlControl)
 * against the server stand-in started in-process on a free localhost port: sign-in with the
 * stand-in's settings, a master record and a journal entry written and read back, a wrong password
 * refused.
 */
public class ServerRoundTripTest {

	private static HttpServer Server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the operating system choose a free port.
		Server = CHttpServlet.start(0);
		// クライアントのURL設定（SelviTor.properties の ServerUrl）をこのサーバに向ける
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
	}

	@AfterClass
	public static void stopServer() {
		Server.stop(0);
	}

	/**
	 * Sign-in info for company and operator "0001"; only the password differs between tests.
	 */
	private static CLoginInfo loginInfo(String password) {
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = password;
		return li;
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		// A refused login returns info with AcException set instead of throwing, and MsgNo tells
		// which error it was.
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo rtn = login.login(loginInfo("wrong"));
		assertNotNull(rtn.AcException);
		assertEquals(CMessages.LOGIN_ERR_PASSWORD, rtn.AcException.MsgNo);
	}

	@Test
	public void loginWriteAndReadBack() throws Exception {
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = login.login(loginInfo("pass"));
		assertNull(li.AcException);
		// A successful login fills Kengen with text that is not blank.
		assertTrue(li.Kengen.trim().length() > 0);
		// connectKg needs the company to connect to, which here is the sign-in company.
		li.ConnCorpID = li.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(li);
		assertNotNull(app.AcNendoInfo.CurrentNendo);
		// Published before the table clients are created and connected with li.
		CLoginInfo.setLoginInfo(li);

		// マスタ（摘要）
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
		mst.connect(li);
		int h = mst.openMst(CAcDataConstant.TEKIYO);
		CTekiyoMst tekiyo = new CTekiyoMst();
		tekiyo.ID = "N1";
		tekiyo.NumberKey = "10";
		tekiyo.HyojiMeisho = "交通費";
		// Written with the provisional ID "N1"; the server replaces it, so the returned ID does
		// not start with "N".
		String id = mst.writeRec(h, tekiyo);
		assertTrue(!id.startsWith("N"));
		CTekiyoMst back = (CTekiyoMst) mst.readRec(h, id);
		assertEquals("交通費", back.HyojiMeisho);

		// 仕訳
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, li.DBNo, 0);
		trg.connect(li);
		// The journal's date lies inside the May range and outside the June range used by the
		// counts below.
		CDenpyoRec den = new CDenpyoRec(new CDateRec(2026, 5, 10));
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = new CShiwake();
		line.Karikata.KamokuID = "K100";
		// Debit and credit carry the same amount, 1200.
		line.Karikata.Kingaku = 1200;
		line.Kashikata = new CShiwake();
		line.Kashikata.KamokuID = "K200";
		line.Kashikata.Kingaku = 1200;
		den.Meisai.add(line);
		CDenpyoKey key = trg.writeRec(den);
		assertTrue(key.DenpyoCD >= 0);

		// Reads the entry back by its assigned code; the credit amount must survive the trip.
		CDenpyoRec read = (CDenpyoRec) trg.readRec(10, new CDenpyoKey(key.DenpyoCD), false);
		assertEquals(1200, ((CDenpyoLine) read.Meisai.get(0)).Kashikata.Kingaku);

		// A count of 1 for May and 0 for June shows the date element limits what the request
		// returns.
		assertEquals(1, count(trg, new CDateRec(2026, 5, 1), new CDateRec(2026, 5, 31), key.DenpyoCD));
		assertEquals(0, count(trg, new CDateRec(2026, 6, 1), new CDateRec(2026, 6, 30), key.DenpyoCD));
	}

	/** 期間で伝票を要求し、指定の伝票コードの件数を返す */
	private static int count(IEjbTrgTable trg, CDateRec st, CDateRec en, long denpyoCD) throws Exception {
		// The selection holds only a date element, so the date alone limits the result.
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(0, st, en));
		CTbHandle h = trg.requestRec(10, sel, false);
		int n = 0;
		CTargetRec[] recs;
		// readRecs returns batches until null; every batch is scanned, and only entries with the
		// given code are counted.
		while ((recs = trg.readRecs(h)) != null) {
			for (int i = 0; i < recs.length; i++) {
				if (((CDenpyoRec) recs[i]).DenpyoCD == denpyoCD) n++;
			}
		}
		// The handle is closed only after every batch has been read.
		trg.closeRec(h);
		return n;
	}
}
