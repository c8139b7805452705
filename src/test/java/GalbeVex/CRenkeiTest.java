/*
 * The first test builds a CConvDef in memory with accounts, one received 集計区分 master and item
 * conversion entries. It writes a sales XML file with six records and runs CRenkei.convert, then
 * checks the slips from the first two records and the errors for the other four. It then runs
 * again with ReverseMinus. The second test starts the HTTP server in process and points CUrlInfo
 * at it, then logs in and connects. It stores accounts and a definition in the master tables and
 * puts the received file in the folder saved as the link path. Finally it runs prepare,
 * getDataInfos, execute and disconnect in that order. The helpers kamoku, def, rec and kamokuMst
 * build the inputs.
 */
package GalbeVex;

import static org.junit.Assert.assertEquals;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.MstRec.CKamokuMst;

import CalsaNix.CEjbAcCreater;

import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMyInfo;
import CmData.COperationInfo;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

import CmSvr.CHttpServlet;

import SelviTor.CUrlInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.PropertyResourceBundle;
import java.util.Vector;

import org.junit.Test;

/**
 * A received sales file (read by CRcvXmlFile) is turned into journal slips by the conversion
 * definition; a record with an unknown master, without 拠点 or with a bad date is reported through
 * CConvErrInfo and not converted.
 */
public class CRenkeiTest {

	/**
	 * Blank ZeiKbnID and no 補助 or 部門, so a slip line needs no further codes for this account.
	 */
	private static CKamokuRec kamoku(String id, String name) {
		CKamokuRec k = new CKamokuRec();
		k.ID = id;
		k.HyojiMeisho = name;
		k.ZeiKbnID = "";
		k.HasHojo = false;
		k.HasBumon = false;
		return k;
	}

	/**
	 * Every entry is for SEIBI_URIAGE; Item is looked up from the data type and item ID, and a
	 * null account leaves KamokuID empty.
	 */
	private static CItemConvDef def(String itemid, short subcode, CKamokuRec k, String tekiyo) {
		CItemConvDef d = new CItemConvDef();
		d.DataType = CConvConst.SEIBI_URIAGE;
		d.ItemID = itemid;
		d.SubCode = subcode;
		d.Item = CConvItem.getConvItem(d.DataType, itemid);
		d.Shiwake = new CShiwake();
		d.Shiwake.Kamoku = k;
		d.Shiwake.KamokuID = (k == null) ? "" : k.ID;
		d.TekiyoDef = tekiyo;
		return d;
	}

	/**
	 * STATUS is always 1, and the KYOTEN item is left out when kyoten is null, which gives a
	 * record without 拠点.
	 */
	private static String rec(String denno, String date, String kyoten, String items) {
		return "<rec><itm id=\"STATUS\" dt=\"1\"/><itm id=\"DENNO\" dt=\"" + denno + "\"/>"
				+ "<itm id=\"DENDATE\" dt=\"" + date + "\"/>"
				+ (kyoten == null ? "" : "<itm id=\"KYOTEN\" dt=\"" + kyoten + "\"/>")
				+ "<itm id=\"TOKUINM\" dt=\"Yamada\"/>" + items + "</rec>\n";
	}

	@Test
	public void salesFileBecomesSlipsAndUnknownMastersAreReported() throws Exception {
		CKamokuRec urikake = kamoku("K135", "urikake");
		CKamokuRec uriage = kamoku("K500", "uriage");
		CKamokuRec karizei = kamoku("K300", "kariuke");
		CKamokuRec buhin = kamoku("K510", "buhin");

		CConvDef def = new CConvDef();
		def.SysGroup = CConvConst.TSUBASA_HANBAI;
		def.TaishoData = new int[] { CConvConst.SEL_SEIBI_URI };
		// The 売掛金 account goes at index 1 of both the record array and the ID array.
		def.UrikakeKamoku[1] = urikake;
		def.UrikakeKamokuID[1] = urikake.ID;
		CConvMastData kubun = new CConvMastData();
		// The master ID adds the 集計区分 kind to the system group; code 3 is the only 集計区分 received,
		// so SYUKBN3 resolves and SYUKBN7 is reported.
		kubun.MastID = CConvConst.TSUBASA_HANBAI + CConvConst.TSH_SHUKEIKBN;
		kubun.Code = 3;
		kubun.Name = "parts";
		def.MastDatas = new CConvMastData[] { kubun };
		// URIKIN's 摘要 joins TOKUINM with the literal SEIBI, giving the name and SEIBI separated by
		// a space; URIKAKE has no account and only gives the 摘要 DENNO for the 売掛金 side.
		def.ItemCnv = new CItemConvDef[] {
			def("URIKIN", (short) 0, uriage, "TOKUINM/\"SEIBI\"/"),
			def("SHOHIZEI", (short) 0, karizei, null),
			def("SYUKBN", (short) 3, buhin, null),
			def("SHOHIYO", (short) 0, null, null),
			def("URIKAKE", (short) 0, null, "DENNO/")
		};

		File f = File.createTempFile("ALWURI", ".xml");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write("<?xml version=\"1.0\"?>\n<rfl>\n<rds id=\"010110\" name=\"seibi\" ts=\"2024/04/10 10:00:00\">\n");
		w.write(rec("A1", "20240405", "0", "<itm id=\"URIKIN\" dt=\"10000\"/><itm id=\"SHOHIZEI\" dt=\"1000\"/>"));
		w.write(rec("A2", "20240406", "0", "<itm id=\"URIKIN\" dt=\"2000\"/><itm id=\"SYUKBN3\" dt=\"-500\"/>"));
		w.write(rec("A3", "20240407", "0", "<itm id=\"SYUKBN7\" dt=\"800\"/>"));
		w.write(rec("A4", "20240408", "9", "<itm id=\"URIKIN\" dt=\"700\"/>"));
		w.write(rec("A5", "20240408", null, "<itm id=\"URIKIN\" dt=\"700\"/>"));
		w.write(rec("A6", "20241345", "0", "<itm id=\"URIKIN\" dt=\"700\"/>"));
		w.write("</rds>\n</rfl>\n");
		w.close();

		CDataInfo di = new CDataInfo();
		di.DataType = CConvConst.SEIBI_URIAGE;
		di.FileName = f.getPath();
		Vector errs = new Vector();
		CConvDenData[] dens = CRenkei.convert(def, di, null, false, false, errs);

		// Only A1 and A2 convert: A3 has 集計区分 7, A4 has 拠点 9, A5 has no 拠点 and A6 has an invalid
		// date.
		assertEquals(2, dens.length);
		assertEquals("A1", dens[0].DenNo);
		assertEquals(CConvConst.SEIBI_URIAGE, dens[0].DataID);
		// A1 yields two lines: URIKIN 10000 credited to sales and SHOHIZEI 1000 credited to the 仮受
		// account, each with the 売掛金 debit.
		assertEquals(2, dens[0].Denpyo.Meisai.size());
		CDenpyoLine l = (CDenpyoLine) dens[0].Denpyo.Meisai.get(0);
		assertEquals(urikake, l.Karikata.Kamoku);
		assertEquals(uriage, l.Kashikata.Kamoku);
		assertEquals(10000L, l.Kashikata.Kingaku);
		assertEquals("Yamada SEIBI", l.Kashikata.TekiyoText);
		// The debit 摘要 comes from URIKAKE's DENNO definition.
		assertEquals("A1", l.Karikata.TekiyoText);
		l = (CDenpyoLine) dens[0].Denpyo.Meisai.get(1);
		assertEquals(karizei, l.Kashikata.Kamoku);
		assertEquals(1000L, l.Karikata.Kingaku);

		// A minus amount keeps its side unless the definition reverses minus amounts.
		l = (CDenpyoLine) dens[1].Denpyo.Meisai.get(1);
		assertEquals(buhin, l.Kashikata.Kamoku);
		assertEquals(-500L, l.Kashikata.Kingaku);

		// 集計区分 7 and 拠点 9 are not among the received masters, A5 has no 拠点 and A6 no valid date.
		int[][] expected = {
			{ CConvErrInfo.ERRMST_SHUKEIKBN, 7 }, { CConvErrInfo.ERRMST_KYOTEN, 9 },
			{ CConvErrInfo.ERRXML_KYOTEN, 0 }, { 0, 0 } };
		// Errors arrive in record order; the bad date of A6 is reported with kind and code 0, as
		// it concerns no master.
		assertEquals(expected.length, errs.size());
		for (int i = 0; i < expected.length; i++) {
			CConvErrInfo e = (CConvErrInfo) errs.get(i);
			assertEquals(expected[i][0], e.MstShubetu);
			assertEquals(expected[i][1], e.MstCode);
		}

		// With ReverseMinus set, the same -500 moves to the debit side as 500; errs is cleared so
		// the second run's errors are not appended to the first.
		def.ReverseMinus = true;
		errs.clear();
		dens = CRenkei.convert(def, di, null, false, false, errs);
		l = (CDenpyoLine) dens[1].Denpyo.Meisai.get(1);
		assertEquals(buhin, l.Karikata.Kamoku);
		assertEquals(500L, l.Karikata.Kingaku);
	}

	private static CKamokuMst kamokuMst(String name) {
		CKamokuMst m = new CKamokuMst();
		m.ID = "N" + name;
		m.HyojiMeisho = name;
		m.Taishaku = "0";
		m.ZeiKbnID = "";
		m.KamokuType = "1";
		return m;
	}

	/**
	 * The import as the screen runs it on the server stand-in: the definition stored in the master
	 * table is read back, the received file in the link folder is listed and its slips are sent.
	 */
	@Test
	public void importRunsAgainstServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for ServerUrl.
		HttpServer server = CHttpServlet.start(0);
		try {
			// The private static Info bundle is replaced by reflection so ServerUrl points at this
			// server, with HelpUrl and svfClientHolder empty.
			Field info = CUrlInfo.class.getDeclaredField("Info");
			info.setAccessible(true);
			info.set(null, new PropertyResourceBundle(new StringReader(
					"ServerUrl=http://localhost:" + server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
			IEjbLogin login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
			CLoginInfo li = new CLoginInfo();
			li.CorporateID = "0001";
			li.OperatorID = "0001";
			li.Password = "pass";
			li = login.login(li);
			// Connecting to the company the operator logged in to.
			li.ConnCorpID = li.CorporateID;
			CAppInfo app = (CAppInfo) login.connectKg(li);
			// The DBNo from the connection is needed to create the master table object below.
			li.DBNo = app.DBNo;
			// Given an empty restriction when the server returns none, so later code reading it
			// gets an object.
			if (app.InputRestrict == null) {
				app.InputRestrict = new CInputRestrict();
			}
			// Set as the current login and application info before the master and CRenkei steps
			// run.
			CLoginInfo.setLoginInfo(li);
			CAppInfo.setAppInfo(app);

			IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, li.DBNo, 0);
			mst.connect(li);
			int h = mst.openMst(CAcDataConstant.KAMOKU);
			CConvDef cd = new CConvDef();
			cd.SysGroup = CConvConst.TSUBASA_HANBAI;
			cd.ID = CConvConst.get2HexString(cd.SysGroup);
			cd.TaishoData = new int[] { CConvConst.SEL_SEIBI_URI };
			// writeRec returns the ID of the stored account, which is put into the definition.
			cd.UrikakeKamokuID[1] = mst.writeRec(h, kamokuMst("urikake"));
			cd.ItemCnv = new CItemConvDef[] {
				def("URIKIN", (short) 0, null, null), def("SHOHIZEI", (short) 0, null, null),
				def("URIKAKE", (short) 0, null, null) };
			// Sales and 仮受 accounts are stored the same way and referenced only by ID.
			cd.ItemCnv[0].Shiwake.KamokuID = mst.writeRec(h, kamokuMst("uriage"));
			cd.ItemCnv[1].Shiwake.KamokuID = mst.writeRec(h, kamokuMst("kariuke"));
			mst.writeRec(mst.openMst(CAcDataConstant.HANBAICONV), cd);

			// nanoTime makes the folder name unique, so runs do not share received files.
			File dir = new File(System.getProperty("java.io.tmpdir"), "renkei" + System.nanoTime());
			dir.mkdirs();
			dir.deleteOnExit();
			// Named from getFileName(TSH_URIAGE) with ".xml", so the listing takes it as sales
			// data.
			File f = new File(dir, CConvConst.getFileName(CConvConst.TSH_URIAGE) + ".xml");
			f.deleteOnExit();
			// The record is dated on the first day of the current fiscal year, so it falls inside
			// that year.
			CDateRec kishu = CAcNendoInfo.getAcNendoInfo().getCurrentNendo().getKishu();
			FileWriter w = new FileWriter(f);
			w.write("<rfl><rds id=\"010110\" name=\"seibi\" ts=\"2024/04/10 10:00\">\n");
			w.write(rec("A1", kishu.format("YYYYMMDD"), "0",
					"<itm id=\"URIKIN\" dt=\"1000\"/><itm id=\"SHOHIZEI\" dt=\"100\"/>"));
			w.write("</rds></rfl>\n");
			w.close();
			// Stores the folder as the link path under the first key that getMyInfoKey_RenkeiPath
			// returns for this login.
			CMyInfo.getInfo(li.ConnCorpID).write(CRenkei.getMyInfoKey_RenkeiPath(li)[0], null, dir.getPath(), false);

			CRenkei renkei = new CRenkei();
			// prepare must return 0; the log count is taken now so execute can be shown to add
			// exactly one entry.
			assertEquals(0, renkei.prepare(0));
			int logs = renkei.getLog().length;
			CDataInfo[] infos = renkei.getDataInfos();
			assertEquals(1, infos.length);
			assertEquals("整備売上", infos[0].Title);
			// The one record written to the file.
			assertEquals(1, infos[0].TotalDataCount);
			renkei.execute(null, infos, true, false);
			// The record is converted with no conversion errors.
			assertEquals(1, infos[0].ConvDataInfo.TotalDataCount);
			assertEquals(0, infos[0].ConvDataInfo.ConvErrInfo.size());
			assertEquals(logs + 1, renkei.getLog().length);
			renkei.disconnect();
		} finally {
			// 常駐した参照表はこのサーバへの接続を持つ
			CRefTables.clearAllArray();
			// Stops the server with no delay.
			server.stop(0);
		}
	}
}
