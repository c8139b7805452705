/*
 * Tests opening balances held by CKamokuzandakaArray against a local HTTP server. startServer logs
 * in, keeps the current fiscal year in Nendo, and writes accounts ZK1 (with sub-accounts ZH1 and
 * ZH2) and ZK2. The tests cover account balances written and read back; the rule that a
 * sub-account total reaches the account balance only once the balances are marked as agreed; and
 * checkTaishaku on batch-added conversion rows. Each test opens its own array through open(), and
 * every array opened is closed with terminateMst().
 */
package AcData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;

import CalsaNix.CEjbAcCreater;

import CmData.CJalneNexRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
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
 * Opening balances kept by CKamokuzandakaArray through the server stand-in: the account lines and
 * their write and re-read, the sub-account total that an agreed account balance takes, and the
 * debit/credit check of a conversion.
 */
public class CKamokuzandakaArrayTest {

	private static HttpServer Server;
	/**
	 * The year is taken after login; the key strings and setCurrentNendo in open() are built from
	 * it.
	 */
	private static CAcNendo Nendo;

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
		CAppInfo.setAppInfo((CAppInfo) login.connectKg(li));
		CLoginInfo.setLoginInfo(li);
		Nendo = CAppInfo.getAppInfo().AcNendoInfo.CurrentNendo;
		CRefTables.clearAllArray();

		// 科目（貸借対照表の借方科目 ZK1 は補助あり、貸方科目 ZK2）と ZK1 の補助科目
		CMstArray kamoku = new CMstArray();
		kamoku.initializeMst();
		kamoku.init(CAcDataConstant.KAMOKU, 0);
		// With an empty start, update writes both accounts as new rows.
		kamoku.readNothing();
		kamoku.add(kamoku("ZK1", "0", true));
		kamoku.add(kamoku("ZK2", "1", false));
		kamoku.update();
		kamoku.terminateMst();
		CMstArray hojo = new CMstArray();
		hojo.initializeMst();
		hojo.init(CAcDataConstant.HOJOKAMOKU, 0);
		// The sub-accounts are started under account ZK1, so ZH1 and ZH2 become its sub-accounts.
		hojo.readNothing("ZK1");
		hojo.add(hojo("ZH1"));
		hojo.add(hojo("ZH2"));
		hojo.update();
		hojo.terminateMst();
	}

	@AfterClass
	public static void stopServer() {
		CRefTables.clearAllArray();
		Server.stop(0);
	}

	private static CKamokuMst kamoku(String id, String taishaku, boolean hasHojo) {
		CKamokuMst mst = new CKamokuMst();
		mst.ID = id;
		mst.NumberKey = id;
		mst.HyojiMeisho = id;
		mst.Taishaku = taishaku;
		mst.KamokuType = "1";
		mst.HasHojo = hasHojo;
		return mst;
	}

	private static CHojokamokuMst hojo(String id) {
		CHojokamokuMst mst = new CHojokamokuMst();
		mst.ID = id;
		mst.NumberKey = id;
		mst.HyojiMeisho = id;
		return mst;
	}

	/**
	 * Looks at each line from getMinIndex() up to getMaxIndex() and returns the first one with the
	 * given account ID, or null if there is none; callers chain straight on, so a missing line
	 * ends in an exception.
	 */
	private static CKamokuzandakaArray.CKamokuZanRec line(CKamokuzandakaArray array, String kamokuID) {
		for (int i = array.getMinIndex(); i < array.getMaxIndex(); i++) {
			CJalneNexRec rec = array.get(i);
			if (kamokuID.equals(((CKamokuzandakaArray.CKamokuZanRec) rec).KamokuID))
				return (CKamokuzandakaArray.CKamokuZanRec) rec;
		}
		return null;
	}

	/**
	 * The caller decides whether the array holds account or sub-account balances and must call
	 * terminateMst() when done.
	 */
	private static CKamokuzandakaArray open(int mstType) throws Exception {
		CKamokuzandakaArray array = new CKamokuzandakaArray(0);
		array.initializeMst();
		array.init(mstType);
		array.setCurrentNendo(Nendo);
		return array;
	}

	@Test
	public void kamokuBalancesWriteAndReadBack() throws Exception {
		String kiNo = String.valueOf(Nendo.getKiNo());
		CKamokuzandakaArray array = open(CAcDataConstant.KAMOKUZANDAKA);
		array.read(kiNo, 0);
		line(array, "ZK1").setKmZandaka(1000);
		// ZK2 is given the negative amount, so the two lines cancel out: 1000 and -1000.
		line(array, "ZK2").setKmZandaka(-1000);
		assertTrue(array.update());
		array.terminateMst();

		// A second array reads what update wrote, rather than what the first array still holds.
		CKamokuzandakaArray back = open(CAcDataConstant.KAMOKUZANDAKA);
		back.read(kiNo, 0);
		assertEquals(1000, line(back, "ZK1").getKmZandaka());
		assertEquals(-1000, line(back, "ZK2").getKmZandaka());
		back.terminateMst();
	}

	@Test
	public void agreedBalanceTakesSubAccountTotal() throws Exception {
		// The key is the account ID followed by the period number, for example "ZK1" and 5 give
		// "ZK15".
		String key = "ZK1" + Nendo.getKiNo();
		CKamokuzandakaArray array = open(CAcDataConstant.HOJOKAMOKUZANDAKA);
		array.read(key, 0);
		CKamokuzandakaArray.CHojoZanArray hojos = (CKamokuzandakaArray.CHojoZanArray) (Object) array.get(0);
		assertEquals(2, hojos.getHojoSize());
		long before = hojos.getKmZandaka();
		hojos.getAt(0).setHjZandaka(300);
		hojos.getAt(1).setHjZandaka(500);
		array.update();
		// Sub-account balances of 300 and 500 leave the account balance unchanged while the
		// agreement flag is off.
		assertEquals(before, hojos.getKmZandaka());
		hojos.setZandakaItchi(true);
		array.update();
		array.terminateMst();

		CKamokuzandakaArray back = open(CAcDataConstant.HOJOKAMOKUZANDAKA);
		back.read(key, 0);
		CKamokuzandakaArray.CHojoZanArray read = (CKamokuzandakaArray.CHojoZanArray) (Object) back.get(0);
		// Once the flag is on and update runs again, the re-read account balance is the
		// sub-account total: 300 + 500 = 800.
		assertEquals(800, read.getKmZandaka());
		assertEquals(500, read.getAt(1).getHjZandaka());
		back.terminateMst();
	}

	@Test
	public void conversionChecksDebitAndCredit() throws Exception {
		CKamokuzandakaArray array = open(CAcDataConstant.KAMOKUZANDAKA);
		array.batchRead("9" + Nendo.getKiNo(), true);
		array.batchAdd(new CKamokuzandakaArray.CKamokuzandakaRec("ZK1", "ZH1", CBumonRec.getSonotaID(), 700, true));
		array.batchAdd(new CKamokuzandakaArray.CKamokuzandakaRec("ZK2", CHojokamokuRec.getSonotaID(), CBumonRec.getSonotaID(), -700, false));
		// 700 on ZK1 and -700 on ZK2 add up to zero, so the check passes.
		assertTrue(array.checkTaishaku());
		array.batchAdd(new CKamokuzandakaArray.CKamokuzandakaRec("ZK1", "ZH2", CBumonRec.getSonotaID(), 5, true));
		// An extra 5 on ZK1 leaves a total of 5, so the check fails.
		assertFalse(array.checkTaishaku());
		array.terminateMst();
	}
}
