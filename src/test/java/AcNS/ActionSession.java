/*
 * Server-backed session for the system tests. connect starts the HTTP servlet, points the client
 * URL settings at its port, logs in and connects to branch 0000 of the company. Each helper then
 * makes a client through CEjbAcCreater by type number, connects it with the shared login info and
 * opens what it needs. Login and Info are static and shared by all helpers, so connect must run
 * before any other call.
 */
package AcNS;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CDenpyoLine;
import AcData.CDenpyoRec;
import AcData.CRefTables;
import AcData.CShiwake;
import AcData.IEjbTrgTable;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKamokuMst;
import AcData.MstRec.CKgConfigMst;

import CalsaNix.CEjbAcCreater;

import CmData.CAcRec;
import CmData.CActionCommand;
import CmData.CActionInfo;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.IEjbAction;
import CmData.IEjbLogin;
import CmData.IEjbMstTable;

import CmSvr.CHttpServlet;

import SelviTor.CUrlInfo;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyResourceBundle;

/**
 * A session on the server stand-in as the program makes it (login, company connection on branch
 * 0000), with the calls the system screens and masters make: an action run as the screens run it
 * (CEjbAcCreater 51: connect, open, execute), masters and slips written and read through the
 * client classes, and the period information a new login hands out.
 */
class ActionSession {

	/**
	 * Both are set by connect; Info.DBNo is filled in by nendoInfo and used by every client
	 * creation.
	 */
	static IEjbLogin Login;
	static CLoginInfo Info;

	static void connect() throws Exception {
		// The private static Info field of CUrlInfo is replaced through reflection with a bundle
		// built from a string, so clients call the port of the servlet just started.
		Field url = CUrlInfo.class.getDeclaredField("Info");
		url.setAccessible(true);
		url.set(null, new PropertyResourceBundle(new StringReader(
				"ServerUrl=http://localhost:" + CHttpServlet.start(0).getAddress().getPort() + "\nHelpUrl=\nsvfClientHolder=\n")));
		CLoginInfo li = new CLoginInfo();
		li.CorporateID = "0001";
		li.OperatorID = "0001";
		li.Password = "pass";
		// Type 50 with the login program ID gives the login client; the logged-in company becomes
		// the connected one.
		Login = (IEjbLogin) CEjbAcCreater.create(50, 0, COperationInfo.PGID_Login);
		li = Login.login(li);
		li.ConnCorpID = li.CorporateID;
		li.ConnBranchID = "0000";
		Info = li;
		// Login info must be set on the client side before nendoInfo runs.
		CLoginInfo.setLoginInfo(li);
		nendoInfo();
		CRefTables.clearAllArray();
	}

	/** 企業に接続し直したときの年度情報（クライアントにも設定する） */
	static CAcNendoInfo nendoInfo() throws Exception {
		// connectKg supplies the DBNo that later creations need, and the period info is stored
		// client-side so date checks use the current periods.
		CAppInfo app = (CAppInfo) Login.connectKg(Info);
		Info.DBNo = app.DBNo;
		CAppInfo.setAppInfo(app);
		CAcNendoInfo.setAcNendoInfo(app.AcNendoInfo);
		return app.AcNendoInfo;
	}

	static CAcNendo konki() throws Exception {
		return nendoInfo().CurrentNendo;
	}

	/** 画面と同じくアクションを実行する */
	static CActionInfo execute(CActionCommand cmd) throws Exception {
		// Type 51 is the action client; connect, open and execute run in the same order the
		// screens use.
		IEjbAction action = (IEjbAction) CEjbAcCreater.create(51, Info.DBNo, 0);
		action.connect(Info);
		action.open(cmd.ActionType);
		return action.execute(cmd.ActionType, cmd);
	}

	static IEjbMstTable mst(int mstType, String basicID, int[] handle) throws Exception {
		// Type 52 is the master client; the handle comes back through the one-element array
		// because the method returns the client itself.
		IEjbMstTable mst = (IEjbMstTable) CEjbAcCreater.create(52, Info.DBNo, 0);
		mst.connect(Info);
		handle[0] = mst.openMst(mstType);
		if (basicID != null) mst.setBasicID(handle[0], basicID);
		return mst;
	}

	static String write(int mstType, String basicID, CAcRec rec) throws Exception {
		int[] h = new int[1];
		return mst(mstType, basicID, h).writeRec(h[0], rec);
	}

	static CAcRec[] read(int mstType, String basicID) throws Exception {
		int[] h = new int[1];
		return mst(mstType, basicID, h).readRecsSvl(h[0], null, mstType, basicID);
	}

	/** 期の年度別会計マスタ（なければ null） */
	static CKgConfigMst kikan(int kiNo) throws Exception {
		// Scans every period master; null when no period has this number.
		for (CAcRec r : read(CAcDataConstant.KGCONFIG, null)) {
			if (((CKgConfigMst) r).KiNo == kiNo) return (CKgConfigMst) r;
		}
		return null;
	}

	static String kamoku(String name, String taishaku, String kamokuType) throws Exception {
		CKamokuMst m = new CKamokuMst();
		m.HyojiMeisho = name;
		m.SeishikiMeisho = name;
		m.Taishaku = taishaku;
		m.KamokuType = kamokuType;
		// Returns the ID that the write produced for the new account.
		return write(CAcDataConstant.KAMOKU, null, m);
	}

	static IEjbTrgTable trg() throws Exception {
		IEjbTrgTable trg = (IEjbTrgTable) CEjbAcCreater.create(54, Info.DBNo, 0);
		trg.connect(Info);
		return trg;
	}

	/** 一行の伝票を書く */
	static void slip(CDateRec date, String kari, String kashi, long kingaku) throws Exception {
		// Both sides carry the same amount, so the slip balances; NEW status makes writeRec add
		// it.
		CDenpyoRec den = new CDenpyoRec(date);
		den.DenDate = date;
		CDenpyoLine line = new CDenpyoLine();
		line.Karikata = shiwake(kari, kingaku);
		line.Kashikata = shiwake(kashi, kingaku);
		den.Meisai.add(line);
		den.Status = CAcRec.NEW;
		trg().writeRec(den);
	}

	static CShiwake shiwake(String kamokuID, long kingaku) {
		CShiwake s = new CShiwake();
		s.KamokuID = kamokuID;
		// With no tax class, the gross and net amounts are the same.
		s.Kingaku = kingaku;
		s.ZeinukiKingaku = kingaku;
		return s;
	}

	/** 保存されている伝票 */
	static List<CDenpyoRec> slips() throws Exception {
		List<CDenpyoRec> list = new ArrayList<CDenpyoRec>();
		IEjbTrgTable trg = trg();
		AcData.CTbHandle h = trg.requestRec(10, null, false);
		AcData.CTargetRec[] recs;
		// Reads batch after batch until readRecs returns null, then closes the handle.
		while ((recs = trg.readRecs(h)) != null) {
			for (AcData.CTargetRec r : recs) list.add((CDenpyoRec) r);
		}
		trg.closeRec(h);
		return list;
	}
}
