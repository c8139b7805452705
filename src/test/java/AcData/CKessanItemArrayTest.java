/*
 * Tests the settlement statement's item list: CKessanItemArray puts its rows in display order, one
 * statement's rows are taken out, edited and put back, and the result is merged into the KESSAN2
 * master through a local HTTP server. Reading again checks the order, that accounts stay under
 * their item, and that saving a second time keeps the item IDs and the row count. read() rebuilds
 * an array from the master rows, resolving account codes against the kamoku list.
 */
package AcData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import CalsaNix.CEjbAcCreater;

import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.IEjbLogin;

import CmSvr.CHttpServlet;

import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The settlement statement's items as the master screen keeps them: one statement's rows are
 * edited apart and put back, written to the item master through the server stand-in and read
 * again in display order, with the accounts under their item and the item IDs kept when the
 * screen saves again.
 */
public class CKessanItemArrayTest {

	private static HttpServer Server;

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
	}

	@AfterClass
	public static void stopServer() {
		Server.stop(0);
	}

	/**
	 * Every row is given Hyoji "1"; the name goes into HyojiMeisho, and the test later reads it
	 * back as Text.
	 */
	private static CKessanItemMstRec rec(int jun, int level, int type, int systemCD, String name) {
		CKessanItemMstRec rec = new CKessanItemMstRec();
		rec.Hyojijun = jun;
		rec.SumLevel = level;
		rec.HyojiType = type;
		rec.SystemCD = systemCD;
		rec.HyojiMeisho = name;
		rec.Hyoji = "1";
		return rec;
	}

	private static CKessanItemArray read(CMstArray mst, CRefArray kamoku) {
		CKessanItemArray array = new CKessanItemArray();
		array.setNendo(CAcNendoInfo.getAcNendoInfo().getCurrentNendo());
		for (int i = mst.getMinIndex(); i < mst.getMaxIndex(); i++) {
			array.setJalneNexRec(mst.get(i), kamoku);
		}
		return array;
	}

	@Test
	public void editedStatementIsWrittenAndReadBackInOrder() throws Exception {
		CKamokuRec uriage = new CKamokuRec();
		uriage.ID = "KK1";
		CRefArray kamoku = new CRefArray();
		kamoku.add(uriage);
		// The account row has no name of its own; its KamokuCD ties it to KK1 in the kamoku list,
		// and with display order 3 it ends up in the kamokuList of the item at index 1.
		CKessanItemMstRec kmk = rec(3, 2, CKessanItemMstRec.TYPE_KAMOKU, 0, null);
		kmk.KamokuCD = "KK1";

		// 標準の項目（表示順どおりでなく届く）
		CKessanItemArray array = new CKessanItemArray();
		array.setNendo(CAcNendoInfo.getAcNendoInfo().getCurrentNendo());
		// The rows arrive in display order 4, 3, 1, 2, and statement 2's head and total are still
		// found.
		array.setJalneNexRec(rec(4, 1, CKessanItem.TYPE_GOKEI, 0, "当期純利益"), kamoku);
		array.setJalneNexRec(kmk, kamoku);
		array.setJalneNexRec(rec(1, 1, CKessanItem.TYPE_HEAD, 2, "損益計算書"), kamoku);
		array.setJalneNexRec(rec(2, 2, CKessanItem.TYPE_KEKAMOKU, 0, "売上高"), kamoku);
		assertTrue(array.isShinkiNendo());
		assertEquals("損益計算書", array.getHeadRec(2).Text);
		assertEquals("当期純利益", array.getGokeiRec(2).Text);

		// 表の中身を取り出して行を足し、戻す
		Vector sub = array.getSubArrayWithEndBlank(2);
		assertEquals(2, sub.size());
		assertEquals("BLANK", ((CKessanItem) sub.get(1)).Info);
		CKessanItem item = CKessanItem.createDefaultRec(2, CKessanItem.TYPE_KEKAMOKU, 0);
		item.Text = "受取利息";
		sub.add(1, item);
		array.updateSubArray(2, sub);
		// After the rows go back in: head, 売上高, 受取利息, total. That makes 4 rows, and the account
		// row is no longer counted as a row of its own.
		assertEquals(4, array.size());
		assertSame(item, array.get(2));
		assertSame(uriage, array.get(1).kamokuList.get(0));

		CMstArray mst = new CMstArray();
		mst.initializeMst();
		mst.init(CAcDataConstant.KESSAN2, 0);
		// The master's current rows are read first so that updateMstArray merges into them.
		mst.read(0);
		array.updateMstArray(mst);
		mst.update();

		// 読み直すと同じ並びで、科目は元の項目の下
		mst.read(0);
		CKessanItemArray again = read(mst, kamoku);
		// Once written rows are read, the array no longer reports a new year.
		assertFalse(again.isShinkiNendo());
		assertEquals(4, again.size());
		assertEquals("受取利息", again.get(2).Text);
		assertEquals(1, again.get(1).kamokuList.size());
		assertEquals("売上高", ((CKessanItem) again.getSubArray(2, false).get(0)).Text);
		int id = again.get(1).KessanItemID;
		assertTrue(id > 0);

		// 同じ画面でもう一度登録しても、項目のIDは変わらず行は増えない
		int rows = mst.size();
		// The first array now reports no new year either; saving it again must keep the row count
		// and the ID of the item at index 1.
		assertFalse(array.isShinkiNendo());
		array.updateMstArray(mst);
		mst.update();
		mst.read(0);
		assertEquals(rows, mst.size());
		assertEquals(id, read(mst, kamoku).get(1).KessanItemID);
		mst.terminateMst();
	}
}
