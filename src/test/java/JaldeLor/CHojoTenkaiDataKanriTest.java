/*
 * A single test logs in against the local HTTP server and writes two accounts. It then uses
 * CHojoTenkaiDataKanri to store a group that holds both accounts and one sub-account assigned to
 * that group. A second CHojoTenkaiDataKanri, loaded after update, reads the sub-account back. The
 * sub-account master is then read under each account to check that exactly one record with key 001
 * exists there.
 */
package JaldeLor;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CRefTables;
import AcData.MstRec.CHojoTenkaiMst;
import AcData.MstRec.CKamokuGrpTenkaiMst;
import AcData.MstRec.CKamokuMst;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CJalneNexRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

import CmSvr.CHttpServlet;

import SelviTor.CUrlInfo;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.junit.Test;

/**
 * 補助科目マスタ一括登録（M140）のデータ管理が、画面と同じく補助科目展開をサーバの代わりから読み、
 * 登録した補助科目を科目展開グループの各科目の補助科目にする。
 */
public class CHojoTenkaiDataKanriTest {

	@Test
	public void aSubAccountIsRegisteredUnderEachAccountOfItsGroup() throws Exception {
		Field url = CUrlInfo.class.getDeclaredField("Info");
		url.setAccessible(true);
		// The server is started inside the URL text, so the client URL carries the port that was
		// actually bound.
		url.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + CHttpServlet.start(0).getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		li = login.login(li);
		li.ConnCorpID = li.CorporateID;
		CAppInfo app = (CAppInfo) login.connectKg(li);
		li.DBNo = app.DBNo;
		CLoginInfo.setLoginInfo(li);
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
		mst.connect(li);
		int h = mst.openMst(CAcDataConstant.KAMOKU);
		String futsu = mst.writeRec(h, kamoku("普通預金"));
		String toza = mst.writeRec(h, kamoku("当座預金"));
		// Cached reference lists are dropped so the data manager reads a state that includes the
		// two new accounts.
		CRefTables.clearAllArray();

		CHojoTenkaiDataKanri kanri = new CHojoTenkaiDataKanri(0);
		kanri.load(false, null);
		// With nothing registered yet, load yields an empty array of sub-accounts.
		assertEquals(0, kanri.getHojoTenkaiMsts().length);
		CKamokuGrpTenkaiMst grp = new CKamokuGrpTenkaiMst();
		grp.ID = grp.NumberKey = "1";
		grp.HyojiMeisho = "預金";
		grp.KamokuIDs = new Vector();
		grp.KamokuIDs.add(futsu);
		grp.KamokuIDs.add(toza);
		kanri.replaceKamokuGrpTenkaiMst(new CKamokuGrpTenkaiMst[]{grp});
		CHojoTenkaiMst hojo = new CHojoTenkaiMst();
		hojo.ID = hojo.NumberKey = "001";
		hojo.HyojiMeisho = hojo.SeishikiMeisho = "Ａ銀行";
		// KamokuGrpTenkaiID equals the group ID "1", which ties this sub-account to both accounts
		// listed in that group.
		hojo.KamokuGrpTenkaiID = "1";
		kanri.replaceHojoTenkaiMst(new CHojoTenkaiMst[]{hojo});
		kanri.update(false);

		// A new instance is loaded after update(false), so what it shows comes from storage and
		// not from the first instance's memory.
		CHojoTenkaiDataKanri again = new CHojoTenkaiDataKanri(0);
		again.load(false, null);
		assertEquals("Ａ銀行", again.getHojoTenkaiMsts()[0].HyojiMeisho);
		// Each account gets its own master connection with BasicID set to that account's ID, so
		// each read covers that account alone; both reads must find one record with NumberKey 001.
		for (String kamokuID : new String[]{futsu, toza}) {
			IEjbMstTable hojoMst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
			hojoMst.connect(li);
			int hh = hojoMst.openMst(CAcDataConstant.HOJOKAMOKU);
			hojoMst.setBasicID(hh, kamokuID);
			CAcRec[] recs = hojoMst.readRecsSvl(hh, null, CAcDataConstant.HOJOKAMOKU, kamokuID);
			assertEquals(1, recs.length);
			assertEquals("001", ((CJalneNexRec) recs[0]).NumberKey);
		}
	}

	private static CKamokuMst kamoku(String name) {
		CKamokuMst m = new CKamokuMst();
		m.HyojiMeisho = name;
		// Both accounts get the same fixed Taishaku, KamokuType and HasHojo values; only the name
		// differs.
		m.Taishaku = "0";
		m.KamokuType = "1";
		m.HasHojo = true;
		return m;
	}
}
