/*
 * Starts the servlet on a free port, points CUrlInfo at it, logs in, and keeps one connected slip
 * table object for all tests. Each slip has one balanced line on accounts K1 and K2, dated the
 * period's first day. Slips are written with writeRec and read back either by searching through a
 * handle or directly by key.
 */
package AcNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AcData.CAppInfo;
import AcData.CAcNendoInfo;
import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;
import AcData.CCnvRirekiRec;
import AcData.CDenpyoKey;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CTbHandle;
import AcData.CTargetRec;
import AcData.IEjbTrgTable;
import AcData.SelElement.CSelChoboKingaku;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CSelDate;
import CmData.IEjbLogin;

import CmSvr.CHttpServlet;

import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Slips in the server stand-in as the client's own classes call it (QualeRo/CEjbTrgTableClient
 * from CEjbAcCreater, AcData/CCnvDenpyoArray): slip search by the amount of a line (the search
 * dialog's CSelChoboKingaku), a sticky note kept on its slip line, and the import time answered to
 * 仕訳データ取込.
 */
public class SlipStoreTest {

	private static HttpServer Server;
	/**
	 * Shared by every test. The import test's CCnvDenpyoArray is given no connection of its own
	 * and relies on the login info set globally here.
	 */
	private static IEjbTrgTable Trg;
	/**
	 * Every slip is dated on this day, and every search and history read covers only this day.
	 */
	private static CDateRec Kishu;

	@BeforeClass
	public static void startServer() throws Exception {
		Server = CHttpServlet.start(0);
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
		CAppInfo app = (CAppInfo) login.connectKg(li);
		li.DBNo = app.DBNo;
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CLoginInfo.setLoginInfo(li);
		Kishu = app.AcNendoInfo.CurrentNendo.getKishu();
		Trg = (IEjbTrgTable) CEjbAcCreater.create(54, li.DBNo, 0);
		Trg.connect(li);
	}

	@AfterClass
	public static void stopServer() {
		Server.stop(0);
	}

	private static CDenpyoRec slip(long kingaku) {
		CDenpyoRec den = new CDenpyoRec(Kishu);
		CDenpyoLine line = new CDenpyoLine();
		// afterReceive is called first because Karikata and Kashikata are used below without being
		// created here.
		line.afterReceive();
		line.Karikata.KamokuID = "K1";
		line.Karikata.Kingaku = kingaku;
		line.Kashikata.KamokuID = "K2";
		line.Kashikata.Kingaku = kingaku;
		den.Meisai.add(line);
		return den;
	}

	/** 仕訳入力 reads slips (kind 10) with the header's dates and the search dialog's elements. */
	private static List<CDenpyoRec> search(CSelInfo sel) throws Exception {
		// Inserted at index 0 so the date element comes before the caller's elements.
		sel.SelElements.add(0, new CSelDate(0, Kishu, Kishu));
		CTbHandle h = Trg.requestRec(10, sel, false);
		List<CDenpyoRec> found = new ArrayList<CDenpyoRec>();
		// readRecs is called until it returns null, collecting each batch; the handle is closed
		// afterwards.
		for (CTargetRec[] recs; (recs = Trg.readRecs(h)) != null;) {
			for (CTargetRec r : recs) found.add((CDenpyoRec) r);
		}
		Trg.closeRec(h);
		return found;
	}

	@Test
	public void slipSearchByAmountFindsOnlyTheSlipsWithALineOfThatAmount() throws Exception {
		// Both slips fall on the same day, so only the amount condition can tell them apart. cds
		// may also hold slips written by other tests.
		long small = Trg.writeRec(slip(1000)).DenpyoCD;
		long large = Trg.writeRec(slip(55000)).DenpyoCD;
		CSelChoboKingaku kingaku = new CSelChoboKingaku();
		// Start and end are both 1000, which asks for that exact amount, so the 55000 slip must
		// not appear.
		kingaku.setStart("1000");
		kingaku.setEnd("1000");
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(kingaku);
		List<Long> cds = new ArrayList<Long>();
		for (CDenpyoRec d : search(sel)) cds.add(d.DenpyoCD);
		assertTrue(cds.toString(), cds.contains(small));
		assertTrue(cds.toString(), !cds.contains(large));
	}

	@Test
	public void aStickyNoteStaysOnItsSlipLineAndIsReplacedNotAdded() throws Exception {
		CDenpyoKey key = Trg.writeRec(slip(700));
		CFusenRec fusen = new CFusenRec();
		fusen.Type = 1;
		fusen.DenpyoCD = key.DenpyoCD;
		// Line number 0 ties the note to the slip's first and only line.
		fusen.DenpyoGyoNo = 0;
		fusen.Style = 1;
		fusen.Message = "確認";
		long id = Trg.writeFusen(fusen);

		// 表示：the line read back carries the note; editing it keeps the one note
		CFusenRec read = ((CDenpyoLine) ((CDenpyoRec) Trg.readRec(10, key, false)).Meisai.get(0)).Fusen;
		assertEquals("確認", read.Message);
		read.Message = "確認済";
		// Writing the edited note returns the same ID, so the note was replaced rather than a
		// second one added.
		assertEquals(id, Trg.writeFusen(read));
		assertEquals("確認済", ((CDenpyoLine) ((CDenpyoRec) Trg.readRec(10, key, false)).Meisai.get(0)).Fusen.Message);

		// After deleteFusen, the line reads back with no note at all.
		Trg.deleteFusen(read);
		assertNull(((CDenpyoLine) ((CDenpyoRec) Trg.readRec(10, key, false)).Meisai.get(0)).Fusen);
	}

	@Test
	public void importAnswersTheImportTimeOfItsHistory() throws Exception {
		CCnvDenpyoArray cnv = new CCnvDenpyoArray(21);
		CCnvDenpyoRec rec = new CCnvDenpyoRec(Kishu, 21);
		rec.Meisai.add(slip(300).Meisai.get(0));
		// The same record is sent twice in one call, and the answer is a single import time.
		String time = cnv.updateDenpyos(new CCnvDenpyoRec[]{rec, rec}, 21);
		Vector rireki = cnv.readCnvRireki(new CDateRange(Kishu, Kishu), 21);
		// The last history entry for the day must carry exactly the returned time, and the time
		// must fit the yyyy/MM/dd HH:mm:ss shape.
		assertEquals(((CCnvRirekiRec) rireki.lastElement()).getStrDateTime(), time);
		assertTrue(time, time.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}
}
