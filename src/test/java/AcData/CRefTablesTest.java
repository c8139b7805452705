/*
 * Tests a summary master written through CMstArray and the reference table that CRefTables serves
 * from it, against a local HTTP server. The test adds two rows, re-reads them with their assigned
 * IDs, and changes one while deleting the other. It shows that the cached reference table keeps
 * the old values until CRefTables.Refresh(). Counts are measured against the rows present at the
 * start, so rows already on the server do not break the test.
 */
package AcData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AcData.MstRec.CTekiyoMst;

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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A master table kept by CMstArray and the reference table CRefTables serves from it, both through
 * the program's own clients against the server stand-in on a free localhost port.
 */
public class CRefTablesTest {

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
		CRefTables.clearAllArray();
	}

	@AfterClass
	public static void stopServer() {
		CRefTables.clearAllArray();
		Server.stop(0);
	}

	/**
	 * The name fills both the display name and the formal name; the test later changes only the
	 * formal name.
	 */
	private static CTekiyoMst tekiyo(String code, String name) {
		CTekiyoMst mst = new CTekiyoMst();
		mst.NumberKey = code;
		mst.HyojiMeisho = name;
		mst.SeishikiMeisho = name;
		return mst;
	}

	/**
	 * Searches by NumberKey and returns null when no row has the code; the deletion check relies
	 * on that null.
	 */
	private static CTekiyoRec find(CRefArray array, String code) {
		for (int i = 0; i < array.size(); i++) {
			if (code.equals(array.get(i).NumberKey))
				return (CTekiyoRec) array.get(i);
		}
		return null;
	}

	@Test
	public void writeReadBackAndRefresh() throws Exception {
		CMstArray array = new CMstArray();
		array.initializeMst();
		array.init(CAcDataConstant.TEKIYO, 0);
		array.read(0);
		int before = array.size();
		array.add(tekiyo("901", "交通費"));
		array.add(tekiyo("902", "通信費"));
		assertTrue(array.isModified());
		// isModified() is true after the adds and false once update has written them.
		array.update();
		assertFalse(array.isModified());

		// 再読込みで同じ行が戻る（採番済みID）
		array.read(0);
		assertEquals(before + 2, array.size());
		CTekiyoMst first = null;
		for (int i = array.getMinIndex(); i < array.getMaxIndex(); i++) {
			if ("901".equals(array.get(i).NumberKey))
				first = (CTekiyoMst) array.get(i);
		}
		assertNotNull(first);
		assertFalse(first.ID.startsWith("N"));

		// 参照表はサーバの表を常駐する
		assertEquals("交通費", find(CRefTables.getTekiyo(), "901").HyojiMeisho);

		// 変更と削除は Refresh() 後の参照表に出る
		Thread.sleep(5);
		first.SeishikiMeisho = "旅費交通費";
		// update(index) writes only the changed row. The deletion is written by the later update()
		// with no argument.
		array.update(array.indexOf(first));
		for (int i = array.getMinIndex(); i < array.getMaxIndex(); i++) {
			if ("902".equals(array.get(i).NumberKey)) {
				array.remove(i);
				break;
			}
		}
		array.update();
		// The reference table still shows the old name, because it keeps what it loaded until
		// Refresh().
		assertEquals("交通費", find(CRefTables.getTekiyo(), "901").HyojiMeisho);
		CRefTables.Refresh();
		// After Refresh() the display name there reads "旅費交通費", the value given as the formal
		// name.
		assertEquals("旅費交通費", find(CRefTables.getTekiyo(), "901").HyojiMeisho);
		assertNull(find(CRefTables.getTekiyo(), "902"));

		array.read(0);
		// Of the two rows added, only one is left: before + 1.
		assertEquals(before + 1, array.size());
		array.terminateMst();
	}
}
