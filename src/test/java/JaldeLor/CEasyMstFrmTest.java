/*
 * Starts the HTTP server on a free port, points the client's URL settings at it through
 * reflection, and logs in and connects once for the whole class. The two screen tests create
 * CMstTorihikiBunruiFrm by class name, click it on the Swing event thread and then read the record
 * the screen holds. The last test writes partners and a kind straight through the master table and
 * checks that CRefTables, once refreshed, lists each one under the side it was written for. Every
 * test relies on the static login, app and period state that connect sets.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CRefTables;
import AcData.MstRec.CTorihikiBunruiMst;
import AcData.MstRec.CTorihikisakiMst;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

import CmSvr.CHttpServlet;

import PrineMex.CPrineMexFrm;

import SelviTor.CUrlInfo;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.PropertyResourceBundle;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The masters behind 購入と支払 / 売上と入金, built by class name as the menu builds them, on the
 * server stand-in: 取引分類マスタ登録 (M230) switches to 売上／入金 when that button is pressed.
 */
public class CEasyMstFrmTest {

	@BeforeClass
	public static void connect() throws Exception {
		// Port 0 lets the server pick any free port; the port actually bound is read back so that
		// the URL below matches it.
		int port = CHttpServlet.start(0).getAddress().getPort();
		// CUrlInfo.Info is a private static field, so reflection replaces the bundle the client
		// reads its server URL from with one built from properties-format text.
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + port + "\nHelpUrl=\nsvfClientHolder=\n")));
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		li = login.login(li);
		// login returns the record used from here on; ConnCorpID is copied from its CorporateID
		// before connectKg so the connection opens that same company.
		li.ConnCorpID = li.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(li);
		li.DBNo = app.DBNo;
		// Filled in only when the connection answer leaves it null, so screens that read
		// InputRestrict get an object.
		if (app.InputRestrict == null) app.InputRestrict = new CInputRestrict();
		// The static holders set from here on are what the screens and CRefTables read, so they
		// must all be set before any screen is created.
		CLoginInfo.setLoginInfo(li);
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CDateRec.setWarekiMode(false);
		CPrineMexFrm.setPrineMex(new CPrineMexFrm());
	}

	@Test(timeout = 30000)
	public void m230NewKindTakesTheChosenSideAndTheShownAccountFlag() throws Exception {
		// Built by reflection from the class name, as the menu builds it, then clicked inside
		// invokeAndWait so the clicks run on the event thread and finish before the asserts.
		final CMstTorihikiBunruiFrm frm = (CMstTorihikiBunruiFrm) Class.forName("JaldeLor.CMstTorihikiBunruiFrm").newInstance();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frm.radShoriType2.doClick();
				frm.btnNew.doClick();
			}
		});
		// After the second radio button and new, ShoriType is 1; the flag is compared with the
		// inverted checkbox, so a ticked box means NoDispComboFlg is false.
		assertEquals(1, frm.TBunruiMst.ShoriType);
		assertEquals(!frm.chkNoDispComboFlg.isSelected(), frm.TBunruiMst.NoDispComboFlg);
	}

	@Test(timeout = 30000)
	public void m230SwitchesToUriageWhenItsButtonIsPressed() throws Exception {
		final CMstTorihikiBunruiFrm frm = (CMstTorihikiBunruiFrm) Class.forName("JaldeLor.CMstTorihikiBunruiFrm").newInstance();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frm.radShoriType2.doClick();
			}
		});
		// Label and ShoriType change together: radShoriType2 gives 売上 and 1, radShoriType1 gives
		// 購入 and 0.
		assertEquals("売上", frm.lblC1.getText());
		assertEquals(1, frm.TBunruiMst.ShoriType);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frm.radShoriType1.doClick();
			}
		});
		assertEquals("購入", frm.lblC1.getText());
		assertEquals(0, frm.TBunruiMst.ShoriType);
		frm.dispose();
	}

	/** 取引先 and 取引分類 kept as M150 / M230 write them reach the lists B010 / B020 read. */
	@Test(timeout = 30000)
	public void partnersAndKindsReachTheEasyScreensLists() throws Exception {
		// Connected with the DBNo that connect stored, so the writes go to the company the login
		// opened.
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, 0);
		mst.connect(CLoginInfo.getLoginInfo());
		int h = mst.openMst(CAcDataConstant.TORIHIKISAKI);
		// setBasicID sets the key used by later writes on handle h, so each writeRec lands under
		// the side and kind set just before it; writeRec returns the new record's ID.
		mst.setBasicID(h, CTorihikisakiMst.getBasicID(CAcDataConstant.KONYUSAKI, CAcDataConstant.KOYU));
		String kounyu = mst.writeRec(h, torihikisaki("山田商店"));
		mst.setBasicID(h, CTorihikisakiMst.getBasicID(CAcDataConstant.TOKUISAKI, CAcDataConstant.RENKEI));
		String tokui = mst.writeRec(h, torihikisaki("川上商事"));
		CTorihikiBunruiMst bunrui = new CTorihikiBunruiMst();
		bunrui.HyojiMeisho = "仕入";
		bunrui.ShoriType = 0;
		int hb = mst.openMst(CAcDataConstant.TORIHIKIBUNRUI);
		mst.setBasicID(hb, "0");
		String bunruiID = mst.writeRec(hb, bunrui);
		// Refresh makes CRefTables reload its lists, which the lookups below then read.
		CRefTables.Refresh();
		assertNotNull(CRefTables.getTorihikisaki(CAcDataConstant.KONYUSAKI).get(kounyu));
		// The 得意先 record must be absent from the 購入先 list, so each list holds only its own side.
		assertNull(CRefTables.getTorihikisaki(CAcDataConstant.KONYUSAKI).get(tokui));
		assertNotNull(CRefTables.getTorihikisaki(CAcDataConstant.TOKUISAKI).get(tokui));
		assertNotNull(CRefTables.getTorihikiBunrui(0).get(bunruiID));
	}

	private static CTorihikisakiMst torihikisaki(String name) {
		CTorihikisakiMst m = new CTorihikisakiMst();
		m.HyojiMeisho = name;
		return m;
	}
}
