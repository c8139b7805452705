/*
 * Starts the program's HTTP servlet on a free port, points the client URL settings at it by
 * reflection, and logs in and connects once for the whole class. Every test therefore shares one
 * login, one period and one set of global reference tables. Each test writes through the AcData
 * arrays or through the master, action or slip objects that CEjbAcCreater makes. It then clears
 * CRefTables and reads back through CRefTables or a second array. No test deletes what it writes,
 * so accounts and slips from other tests may already be present.
 */
package AcNS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import AcData.CAcDataConstant;
import AcData.CActGetKessanItemCom;
import AcData.CActGetKessanItemInfo;
import AcData.CActShisanHyoCom;
import AcData.CActShisanHyoInfo;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonGrpMstArray;
import AcData.CBumonRec;
import AcData.CChoboLine;
import AcData.CChoboLineArray;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CKamokuRec;
import AcData.CKamokuzandakaArray;
import AcData.CKessanItemMstRec;
import AcData.CKessanMidashiRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelHojokamokuRec;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CShisanMidashiRec;
import AcData.CShisanhyoItem;
import AcData.CTorihikisakizandakaArray;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBumonGrpMst;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CDenpyoTemplateMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CKoteishisanKanriMst;
import AcData.MstRec.CMstRec;
import AcData.MstRec.CShisanhyoItemMstRec;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelZeikomi;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.IEjbAction;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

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
 * The server stand-in's store as the program's own client classes (AcData arrays over
 * QualeRo/CEjb*Client) write and read it: a department pattern written with temporary IDs (the
 * connection's default pattern), read conditions given as strings, the account order and use,
 * opening balances with a cash book written and read back, the statement and trial balance heads
 * and sums, and a master kept per branch.
 */
public class ServerStoreTest {

	/**
	 * Started on port 0 so the system picks a free port, which startServer then writes into
	 * ServerUrl.
	 */
	private static HttpServer Server;
	/**
	 * Kept so the pattern test can call connectKg again and expect the new default pattern there.
	 */
	private static IEjbLogin Login;
	/**
	 * The connected company's current period; its first day and its number anchor every slip,
	 * balance and statement read below.
	 */
	private static CAcNendo Nendo;
	/**
	 * The period number as a string, the form the balance arrays' read conditions take, either
	 * alone or after an account ID.
	 */
	private static String KiNo;

	@BeforeClass
	public static void startServer() throws Exception {
		Server = CHttpServlet.start(0);
		// CUrlInfo keeps its settings in the private static Info bundle; replacing that bundle
		// points ServerUrl at the port this server was given.
		Field info = CUrlInfo.class.getDeclaredField("Info");
		info.setAccessible(true);
		info.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + Server.getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		// Login is created with DB number 0, before any DB number is known. The app.DBNo returned
		// by connectKg is then copied into li, and every later create uses it.
		Login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		li = Login.login(li);
		// The connection targets the company that logged in, at branch 0000; the branch-master
		// test reads its record back from this connected branch.
		li.ConnCorpID = li.CorporateID;
		li.ConnBranchID = "0000";
		CAppInfo app = (CAppInfo) Login.connectKg(li);
		li.DBNo = app.DBNo;
		// Set globally because the arrays and CRefTables used below are called without any login
		// or period argument.
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		CLoginInfo.setLoginInfo(li);
		CRefTables.clearAllArray();
		Nendo = app.AcNendoInfo.CurrentNendo;
		KiNo = String.valueOf(Nendo.getKiNo());
	}

	@AfterClass
	public static void stopServer() {
		CRefTables.clearAllArray();
		Server.stop(0);
	}

	/**
	 * Writes one master record through a newly created and connected master table: it opens the
	 * table for mstType, sets the parent scope when basicID is given, and returns the ID from
	 * writeRec. For example, a sub-account is written with its account's ID as basicID.
	 */
	private static String writeMst(int mstType, String basicID, CAcRec rec) throws Exception {
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, CLoginInfo.getLoginInfo().DBNo, 0);
		mst.connect(CLoginInfo.getLoginInfo());
		int h = mst.openMst(mstType);
		if (basicID != null) mst.setBasicID(h, basicID);
		return mst.writeRec(h, rec);
	}

	/**
	 * Writes an account of type 1 with sub-accounts enabled and the given Taishaku code, and
	 * returns the ID the server assigned.
	 */
	private static String kamoku(String name, String taishaku) throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.HyojiMeisho = name;
		m.Taishaku = taishaku;
		m.KamokuType = "1";
		m.HasHojo = true;
		return writeMst(CAcDataConstant.KAMOKU, null, m);
	}

	/** 新しいパターンは仮IDで書かれ、パターンIDのもとに木としてつながって読め、企業接続の初期パターンになる */
	@Test
	public void newPatternWrittenWithTemporaryIDsReadsBackAsConnectedTree() throws Exception {
		CBumonGrpMstArray array = new CBumonGrpMstArray();
		// initializeMst is paired with terminateMst after the update. readNothing leaves the array
		// empty, so only the three records added below are written.
		array.initializeMst();
		array.init(CAcDataConstant.BUMONGRP, 0);
		array.readNothing();
		CBumonGrpMst root = new CBumonGrpMst();
		root.HyojiMeisho = "営業パターン";
		root.IsDefaultPattern = true;
		// add gives each record its temporary ID, so ParentID can only be set after add. The root
		// takes its own ID as parent, and the tree read later shows it at the top.
		array.add(root);
		root.ParentID = root.ID;
		CBumonGrpMst group = new CBumonGrpMst();
		group.NodeType = 1;
		group.HyojiMeisho = "営業部";
		array.add(group);
		group.ParentID = root.ID;
		CBumonGrpMst leaf = new CBumonGrpMst();
		leaf.NodeType = 2;
		leaf.BumonID = "B01";
		leaf.HyojiMeisho = "東京";
		array.add(leaf);
		leaf.ParentID = group.ID;
		// update sends all three records together, and the temporary parent links must come back
		// joined to real IDs; the tree assertions below check this.
		array.update();
		array.terminateMst();

		CRefTables.clearAllArray();
		// NewPatternID is set by update; finding the pattern under it shows the record is stored
		// under that ID.
		CRefRec pattern = CRefTables.getPattern().get(array.NewPatternID);
		assertNotNull(pattern);
		assertEquals("営業パターン", pattern.HyojiMeisho);
		CRefTree tree = CRefTables.getBumonTree(pattern.ID, (CDateRec) null);
		Object top = tree.getRoot();
		assertEquals(pattern.ID, ((CBumonRec) top).ID);
		assertEquals(1, tree.getChildCount(top));
		// getChildLeaves from the pattern ID reaches the leaf two levels down, through the group.
		Vector leaves = tree.getChildLeaves(pattern.ID);
		assertEquals(1, leaves.size());
		// The leaf's BumonID B01 comes back as the department record's RomanKey.
		assertEquals("B01", ((CBumonRec) leaves.get(0)).RomanKey);
		// A fresh connectKg reports the pattern as the company default because IsDefaultPattern
		// was set on the root.
		assertEquals(pattern.ID, ((CAppInfo) Login.connectKg(CLoginInfo.getLoginInfo())).DefaultPatternID);
	}

	/**
	 * 決算書の見出し表はその期の決算書項目の見出し（附票はシステムCD−50番）から作られ、
	 * 決算書項目のない期には近い期の項目が新規の行として渡る。
	 */
	@Test
	public void statementHeadsAndNewYearsItemsComeFromSavedItems() throws Exception {
		CMstArray mst = new CMstArray();
		// readNothing starts from no records, so only the two heads below are added for the
		// current period and statement version.
		mst.init(CAcDataConstant.KESSAN2, 0);
		mst.readNothing();
		mst.add(kessanHead(1, 1, "貸借対照表", 0));
		// System code 51 is expected back as a head of type 50 with attachment index 1, since 51 −
		// 50 = 1.
		mst.add(kessanHead(2, 51, "製造原価報告書", 1));
		mst.update();
		mst.terminateMst();
		CRefTables.clearAllArray();
		CKessanMidashiRec seizo = null;
		// The head is found by name because the list may also hold heads written for this company
		// before.
		CRefArray heads = CRefTables.getKessanMidashi();
		for (int i = 0; i < heads.size(); i++) {
			if ("製造原価報告書".equals(heads.get(i).HyojiMeisho)) seizo = (CKessanMidashiRec) heads.get(i);
		}
		assertEquals(50, seizo.Type);
		assertEquals(1, seizo.IndexOfFukuhyo);
		// onRange with the current period checks that the head applies to the period it was saved
		// for.
		assertTrue(seizo.IsSeizoGenka && seizo.onRange(Nendo.Period));

		IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, 0);
		action.connect(CLoginInfo.getLoginInfo());
		// Asks for the items of the next period, which has no saved items of its own.
		CActGetKessanItemInfo info = (CActGetKessanItemInfo) (Object) action.execute(0,
				new CActGetKessanItemCom(Nendo.getKiNo() + 1, Nendo.KessanVersion));
		assertTrue(info.m_vec.size() >= 2);
		CKessanItemMstRec row = (CKessanItemMstRec) info.m_vec.get(0);
		// Rows taken from another period are relabeled with the requested period and carry a null
		// ID, so saving them would add records rather than overwrite the source period's.
		assertEquals(Nendo.getKiNo() + 1, row.Period);
		assertNull(row.ID);
	}

	/**
	 * 試算表は保存した試算表項目の並びで、選択の税込・税抜の金額を集計し、その見出しが試算表の
	 * 見出し表になる。
	 */
	@Test
	public void trialBalanceSumsTaxInclusiveOrNetAndGivesItsHeads() throws Exception {
		// A new account is made so that its trial-balance row sums only this test's slip.
		String kamokuID = kamoku("仕入高", "0");
		// This item goes in layout row 1 after the head at row 0, and shisanhyoKari reads that
		// row.
		CShisanhyoItem item = new CShisanhyoItem(0, "仕入高", null, 0, '科', 1, ' ', 1, ' ', ' ', ' ', ' ', ' ', -1, -1, null);
		item.m_kamokuID = kamokuID;
		// The head item has type 20, which the head list read below must report first.
		CShisanhyoItemMstRec layout = new CShisanhyoItemMstRec(new CShisanhyoItem[]{
				new CShisanhyoItem(0, "損益計算書", null, 20, '見', 0, ' ', 1, ' ', ' ', ' ', ' ', ' ', -1, -1, null), item}, null);
		// 企業の試算表項目（１件）を置き換える
		layout.ID = ((CShisanhyoItemMstRec) CEjbMstTable.records(CAcDataConstant.SHISANHYOITEM, null, null)[0]).ID;
		layout.Status = CAcRec.UPDATE;
		writeMst(CAcDataConstant.SHISANHYOITEM, null, layout);
		assertEquals(1, CEjbMstTable.records(CAcDataConstant.SHISANHYOITEM, null, null).length);
		CRefTables.clearAllArray();
		assertEquals(20, ((CShisanMidashiRec) CRefTables.getShisanMidashi().get(0)).Type);

		CDenpyoRec den = new CDenpyoRec(Nendo.getKishu());
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = new CShiwake();
		line.Karikata.KamokuID = kamokuID;
		// Amount and net amount are both 1000 with 100 tax, so the tax-inclusive sum should be
		// 1100 and the net sum 1000.
		line.Karikata.Kingaku = line.Karikata.ZeinukiKingaku = 1000;
		line.Karikata.Shohizei = 100;
		// Takes the first tax class, in table order, whose type isShiiretaisho accepts.
		for (int i = 0; line.Karikata.ZeiKbnID == null; i++) {
			// 税は税区分のある側が持つ（仕入の税区分）
			AcData.CZeiKbnRec z = (AcData.CZeiKbnRec) CRefTables.getZeiKbn().get(i);
			if (AcData.CZeiKbnRec.isShiiretaisho(z.ZeiType)) line.Karikata.ZeiKbnID = z.ID;
		}
		den.Meisai.add(line);
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		trg.writeRec(den);
		// 1000 + 100 tax = 1100 when tax is included; 1000 when it is excluded.
		assertEquals(1100, shisanhyoKari(CSelZeikomi.ZEIKOMI));
		assertEquals(1000, shisanhyoKari(CSelZeikomi.ZEINUKI));
	}

	/** 試算表の科目の行の期間内の借方金額 */
	private static long shisanhyoKari(String zeikomi) throws Exception {
		CActShisanHyoCom com = new CActShisanHyoCom();
		com.SelInfo = new CSelInfo();
		// The date range is the period's first day alone, the day the slip was dated.
		com.SelInfo.SelElements.add(new CSelDate(1, Nendo.getKishu(), Nendo.getKishu()));
		CSelZeikomi zei = new CSelZeikomi();
		// The selection holds a single inclusion mode, so each call returns one of the two sums.
		zei.add(zeikomi);
		com.SelInfo.SelElements.add(zei);
		IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, CLoginInfo.getLoginInfo().DBNo, 0);
		action.connect(CLoginInfo.getLoginInfo());
		CActShisanHyoInfo info = (CActShisanHyoInfo) (Object) action.execute(com.ActionType, com);
		// Row 1 is the account item, which follows the head at row 0 in the layout written above.
		return info.ShisanhyoItemArray.get(1).m_kingaku[1][0];
	}

	/**
	 * Builds a head-type statement item for the current period and statement version; jun is its
	 * display order and seizo sets isSeizougenka.
	 */
	private static CKessanItemMstRec kessanHead(int jun, int systemCD, String name, int seizo) {
		CKessanItemMstRec rec = new CKessanItemMstRec();
		rec.Period = Nendo.getKiNo();
		rec.KessanVer = Nendo.KessanVersion;
		rec.Hyojijun = jun;
		rec.HyojiType = CKessanItemMstRec.TYPE_HEAD;
		rec.SystemCD = systemCD;
		rec.isSeizougenka = seizo;
		rec.HyojiMeisho = name;
		return rec;
	}

	/** 文字列の読込み条件：取引先コード範囲、伝票テンプレートの条件、残高の期・科目＋期 */
	@Test
	public void readConditionsGivenAsStrings() throws Exception {
		CMstArray torihiki = new CMstArray();
		torihiki.init(CAcDataConstant.BZTORIHIKISAKI, 0);
		// With codes 90001, 90005 and 90012, the range 90002|90012 matches two: 90005 and 90012.
		// So 90012 at the upper end counts, and 90001 falls outside.
		String[] codes = {"90001", "90005", "90012"};
		for (int i = 0; i < codes.length; i++) {
			CBzTorihikisakiMst m = new CBzTorihikisakiMst();
			m.NumberKey = codes[i];
			m.HyojiMeisho = "取引先" + codes[i];
			torihiki.add(m);
		}
		torihiki.update();
		assertEquals(2, torihiki.read("90002|90012", 0));
		torihiki.terminateMst();

		CMstArray template = new CMstArray();
		template.init(CAcDataConstant.DENPYOTEMPLATE, 0);
		template.add(template(93, 1));
		template.add(template(93, 2));
		template.add(template(94, 1));
		template.update();
		assertEquals(1, template.read("193", 0));
		assertEquals(2, template.read("093", 0));
		template.terminateMst();

		// 補助科目残高（科目ID＋期）は科目残高（期）の補助合計に表れる
		String kamokuID = kamoku("普通預金", "0");
		CHojokamokuMst hojo = new CHojokamokuMst();
		hojo.HyojiMeisho = "A銀行";
		// The account's ID is the basic ID, so the sub-account is written under that account.
		writeMst(CAcDataConstant.HOJOKAMOKU, kamokuID, hojo);
		// Cleared after the account and sub-account are written and before the balance arrays read
		// them.
		CRefTables.clearAllArray();
		CKamokuzandakaArray hojoZan = new CKamokuzandakaArray(0);
		hojoZan.init(CAcDataConstant.HOJOKAMOKUZANDAKA);
		hojoZan.setCurrentNendo(Nendo);
		// The condition is the account ID followed by the period number, and it returns one row
		// for that one account.
		assertEquals(1, hojoZan.read(kamokuID + KiNo, 0));
		((CKamokuzandakaArray.CHojoZanArray) (Object) hojoZan.get(0)).getAt(0).setHjZandaka(3000);
		hojoZan.update();
		CKamokuzandakaArray kamokuZan = new CKamokuzandakaArray(0);
		kamokuZan.init(CAcDataConstant.KAMOKUZANDAKA);
		kamokuZan.setCurrentNendo(Nendo);
		// The period number alone reads the balance row of every account for the period.
		kamokuZan.read(KiNo, 0);
		// Starts at -1 so that a missing account row fails the check instead of passing as a zero
		// sum.
		long sum = -1;
		for (int i = kamokuZan.getMinIndex(); i < kamokuZan.getMaxIndex(); i++) {
			CKamokuzandakaArray.CKamokuZanRec line = (CKamokuzandakaArray.CKamokuZanRec) (Object) kamokuZan.get(i);
			if (line.KamokuID.equals(kamokuID)) sum = line.getSumHjZandaka();
		}
		assertEquals(3000, sum);
	}

	/**
	 * Builds a template of class bunrui with the given number of empty lines; the name joins class
	 * and count, for example テンプレート93-2.
	 */
	private static CDenpyoTemplateMst template(int bunrui, int lines) {
		CDenpyoTemplateMst m = new CDenpyoTemplateMst();
		m.HyojiMeisho = "テンプレート" + bunrui + "-" + lines;
		m.BunruiCd = bunrui;
		m.Meisai = new Vector();
		for (int i = 0; i < lines; i++) m.Meisai.add(new CDenpyoLine());
		return m;
	}

	/** 科目登録：前の科目の直後に並び、仕訳で使われた科目は削除できない */
	@Test
	public void accountsKeepTheirPlaceAndUsedAccountsCannotBeDeleted() throws Exception {
		CMstArray array = new CMstArray();
		array.init(CAcDataConstant.KAMOKU, 0);
		// addMst writes immediately and returns the new ID. Both b and c name a as their preceding
		// account.
		String a = array.addMst(account(null));
		String b = array.addMst(account(a));
		String c = array.addMst(account(a));
		CRefTables.clearAllArray();
		CRefArray kamoku = CRefTables.getKamoku();
		// c, added after b but also placed after a, goes directly after a, so the order reads a,
		// c, b.
		assertTrue(kamoku.indexOf(a) < kamoku.indexOf(c));
		assertTrue(kamoku.indexOf(c) < kamoku.indexOf(b));

		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, CLoginInfo.getLoginInfo().DBNo, 0);
		trg.connect(CLoginInfo.getLoginInfo());
		// The slip uses c on the debit side and b on the credit side, so both become used while a
		// stays unused.
		CDenpyoRec den = new CDenpyoRec(Nendo.getKishu());
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = new CShiwake();
		line.Karikata.KamokuID = c;
		line.Karikata.Kingaku = 100;
		line.Kashikata = new CShiwake();
		line.Kashikata.KamokuID = b;
		line.Kashikata.Kingaku = 100;
		den.Meisai.add(line);
		trg.writeRec(den);
		assertFalse(((CMstRec) array.getMst(c)).canDelete());
		assertTrue(((CMstRec) array.getMst(a)).canDelete());
		array.terminateMst();
	}

	/** 拠点ごとのマスタ（固定資産管理）は新規登録で接続拠点のIDになり、接続拠点で読める */
	@Test
	public void branchMasterIsStoredUnderTheConnectedBranch() throws Exception {
		CMstArray array = new CMstArray();
		array.init(CAcDataConstant.KOTEISHISANKANRI, 0);
		CKoteishisanKanriMst kanri = new CKoteishisanKanriMst();
		// No branch or ID is set on the record; NEW status makes updateMst insert it.
		kanri.Status = CAcRec.NEW;
		kanri.HasuShori1 = 1;
		array.updateMst(kanri);
		array.terminateMst();
		// getMst reads the record for the connected branch, so HasuShori1 = 1 shows the record was
		// stored there.
		assertEquals(1, CKoteishisanKanriMst.getMst().HasuShori1);
	}

	/**
	 * Builds an account in group G9 that follows account mae in the order; null gives it no
	 * preceding account.
	 */
	private static CKamokuMst account(String mae) {
		CKamokuMst m = new CKamokuMst();
		m.HyojiMeisho = "科目";
		m.Taishaku = "0";
		m.KamokuType = "1";
		m.KamokuGrpID = "G9";
		m.MaeKamokuID = mae;
		return m;
	}

	/**
	 * 期首残高は取引先別残高の実残高になる。現金出納帳に書いた行は仕訳になり、期首残高からの前残を
	 * 持って日付順に読める。帳簿の要素のない要求（会計日記帳）では科目の要素の帳簿として読める。
	 */
	@Test
	public void openingBalanceAndCashBookLinesReadBack() throws Exception {
		String genkin = kamoku("現金", "0");
		String uriage = kamoku("売上高", "1");
		// Cleared after the two accounts are written, so the balance array and the kamoku lookup
		// below include them.
		CRefTables.clearAllArray();
		CKamokuzandakaArray kishuZan = new CKamokuzandakaArray(0);
		kishuZan.init(CAcDataConstant.KAMOKUZANDAKA);
		kishuZan.setCurrentNendo(Nendo);
		// Reads the opening balance row of every account for the period and sets only the cash
		// account to 5000.
		kishuZan.read(KiNo, 0);
		for (int i = kishuZan.getMinIndex(); i < kishuZan.getMaxIndex(); i++) {
			CKamokuzandakaArray.CKamokuZanRec line = (CKamokuzandakaArray.CKamokuZanRec) (Object) kishuZan.get(i);
			if (line.KamokuID.equals(genkin)) line.setKmZandaka(5000);
		}
		kishuZan.update();
		CTorihikisakizandakaArray torihikiZan = new CTorihikisakizandakaArray(0);
		torihikiZan.init(CAcDataConstant.TORIHIKIZANDAKA);
		torihikiZan.setKiNo((short) Nendo.getKiNo());
		// Read for the cash account with no partner chosen, the actual balance is expected to
		// equal the 5000 opening balance.
		torihikiZan.setKamoku((CKamokuRec) CRefTables.getKamoku().get(genkin));
		torihikiZan.read(0);
		assertEquals(5000, torihikiZan.getJitsuZandaka());

		CDateRec kishu = Nendo.getKishu();
		CChoboLineArray book = new CChoboLineArray(0);
		book.init(30);
		book.initializeDenpyo();
		// The selection covers one month from the period's first day and names cash both as the
		// book and as the account.
		CSelInfo sel = selInfo(genkin, kishu, true);
		// Before any line is written, the book's balance is the 5000 opening balance.
		book.read(sel, true, 100);
		assertEquals(5000, book.getZandaka());
		// Lines are added out of date order: 1000 on day two, then a reversed 300 line on day one.
		book.add(line(genkin, uriage, kishu.add(0, 0, 1), 1000, false));
		book.add(line(genkin, uriage, kishu, 300, true));
		book.update();
		book.terminateDenpyo();

		CChoboLineArray back = new CChoboLineArray(0);
		back.init(30);
		back.initializeDenpyo();
		// Two lines come back in date order. The 300 line comes first with 5000 carried in, then
		// the 1000 line with 5000 − 300 = 4700.
		assertEquals(2, back.read(selInfo(genkin, kishu, true), true, 100));
		CChoboLine first = back.get(back.getMinIndex());
		CChoboLine second = back.get(back.getMinIndex() + 1);
		assertEquals(300, first.Ji.Kingaku);
		assertEquals(5000, first.Zenzan);
		assertEquals(1000, second.Ji.Kingaku);
		assertEquals(4700, second.Zenzan);
		back.terminateDenpyo();

		CChoboLineArray nikki = new CChoboLineArray(0);
		nikki.init(110);
		nikki.initializeDenpyo();
		// Without the book element, the account element alone serves as the book and gives the
		// same running balance.
		assertEquals(2, nikki.read(selInfo(genkin, kishu, false), false, 100));
		assertEquals(4700, nikki.get(nikki.getMinIndex() + 1).Zenzan);
		// Lines read in this way come back READ_ONLY.
		assertEquals(CAcRec.READ_ONLY, nikki.get(nikki.getMinIndex()).getStatus());
		nikki.terminateDenpyo();
	}

	/**
	 * The date range runs from kishu to one month later less one day. The book element is added
	 * only when withChobo is set; the plain account element is always added.
	 */
	private static CSelInfo selInfo(String kamokuID, CDateRec kishu, boolean withChobo) {
		CSelInfo sel = new CSelInfo();
		sel.SelElements.add(new CSelDate(1, kishu, kishu.add(0, 1, -1)));
		CSelKamoku chobo = new CSelKamoku(CSelElement.SEL_CHOBO | CSelElement.SEL_KAMOKU);
		chobo.add(new CSelHojokamokuRec(kamokuID, null));
		if (withChobo) sel.SelElements.add(chobo);
		CSelKamoku kamoku = new CSelKamoku();
		kamoku.add(new CSelHojokamokuRec(kamokuID, null));
		sel.SelElements.add(kamoku);
		return sel;
	}

	/**
	 * Puts the same amount on both the ji and aite sides. shukkin sets isReversed, which in the
	 * opening-balance test marks the line that lowers the balance from 5000 to 4700.
	 */
	private static CChoboLine line(String ji, String aite, CDateRec date, long kingaku, boolean shukkin) {
		CChoboLine line = new CChoboLine();
		line.DenDate = date;
		line.Ji.KamokuID = ji;
		line.Ji.setKingaku(kingaku, 0);
		line.Aite.KamokuID = aite;
		line.Aite.setKingaku(kingaku, 0);
		line.isReversed = shukkin;
		return line;
	}
}
