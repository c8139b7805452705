package AcNS;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.MstRec.CAcNendo;
import AcData.MstRec.CKgConfigMst;
import AcData.MstRec.CKgVarMst;
import AcData.MstRec.CUserKengenMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CAuthority;
import CmData.CCmAppInfo;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLogMessage;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.IEjbLogin;

import CmSvr.CBaseHttpServlet;

import java.util.Properties;

/**
 * Stand-in for the server class AcNS.CEjbLogin (sign-in, company connection, program start),
 * reached by QualeRo/CEjbAcLoginClient and extended by AcData/CEjbLoginDirect. It accepts the
 * company (CorporateID), user (OperatorID) and password given in CmSvr/CmSvr.properties and
 * refuses others with the messages the client shows (LOGIN_ERR_ID, LOGIN_ERR_PASSWORD,
 * LOGIN_ERR_NOTEXISTKG). The company connection answers the company's periods and the default
 * department pattern (AcNS.CEjbMstTable.defaultPatternID), and, from the company settings (KGVAR,
 * saved by 会計マスタ登録), whether customer balances are kept (TorihikiZanKanri) and the calendar,
 * and the user's input restriction: the sum department and pattern 担当者部門権限登録 saved for the
 * user (USERKENGEN), none if unrestricted.
 * The periods are the period-settings records (CKgConfigMst) of the master table KGCONFIG in
 * AcNS.CEjbMstTable, keyed by their KiNo; a new company gets its first one from the settings
 * (Kishu, KiNo), and its company-settings record (KGVAR) at its first connection. The period
 * information (makeNendoInfo) is built from those records each time it is asked for: whatever
 * adds, changes or removes a period does so only by changing those records through
 * CEjbMstTable's static methods (records/store/storeAll). Two years are open for input: with two
 * or more periods, the one before the newest is the current period (今期, the newest 来期), and
 * the input range runs from the current period's start (a carried-over year is closed). A
 * period's end (Period, NyuryokuKano) is the day after its last day, as the client reads it
 * (CAcNendo.getKimatsu).
 * A login ends at logout (F11, the end of the program) or at the next login, and the slips it read
 * for change (AcNS.CEjbTrgTable, locked for the login) are unlocked then; the next login unlocks
 * every slip, also those a client read after its login had ended.
 */
public class CEjbLogin implements IEjbLogin
{
	/** ログイン中の情報 */
	protected CLoginInfo LoginInfo = null;

	/** ログ（サーバ側の記録） */
	private static final java.util.Vector Logs = new java.util.Vector();

	public void ejbInit()
	{
	}

	public void ejbTerm(Object ctx)
	{
	}

	private static String setting(String key, String def)
	{
		return CBaseHttpServlet.getSettings().getProperty(key, def).trim();
	}

	public CLoginInfo login(CLoginInfo info) throws CAcException
	{
		CLoginInfo rtn = info;
		rtn.ApServerTime = System.currentTimeMillis();
		Properties settings = CBaseHttpServlet.getSettings();
		if (!setting("CorporateID", "").equals(trim(info.CorporateID))
			|| !setting("OperatorID", "").equals(trim(info.OperatorID))) {
			rtn.AcException = new CAcException(CMessages.LOGIN_ERR_ID, null, "login", "AcNS.CEjbLogin");
			return rtn;
		}
		if (!setting("Password", "").equals(info.Password == null ? "" : info.Password)) {
			rtn.AcException = new CAcException(CMessages.LOGIN_ERR_PASSWORD, null, "login", "AcNS.CEjbLogin");
			return rtn;
		}
		// パスワード変更
		if (info.NewPassword != null && info.NewPassword.length() > 0) {
			settings.setProperty("Password", info.NewPassword);
			rtn.NewPassword = null;
		}
		rtn.AcException = null;
		rtn.UserType = (byte) Integer.parseInt(setting("UserType", "1"));
		rtn.AcKeiyakuType = Integer.parseInt(setting("AcKeiyakuType", "1"));
		rtn.KigyoZaimuType = Integer.parseInt(setting("KigyoZaimuType", "11"));
		rtn.CorporateName = setting("CorporateName", rtn.CorporateID);
		rtn.OperatorName = setting("OperatorName", rtn.OperatorID);
		rtn.Kengen = new CAuthority(1, false).getAuthority();
		rtn.LoginLogSeqID = rtn.ApServerTime;
		// 新しいログインで前のログインはどれも終わる（ログインは一つ）：終わったログインのロックも解く
		CEjbTrgTable.clearAllLocks();
		LoginInfo = rtn;
		return rtn;
	}

	/**
	 * ログインの終わり：そのログインが修正のために読んだ伝票のロックを解く（クライアントは画面を
	 * 閉じてもロックの解除を求めない、QualeRo/CEjbTrgTableClient.clearLocks）
	 */
	private void endLogin() throws CAcException
	{
		if (LoginInfo == null) return;
		CEjbTrgTable trg = new CEjbTrgTable();
		trg.connect(LoginInfo);
		trg.clearLocks();
	}

	private static String trim(String s)
	{
		return s == null ? "" : s.trim();
	}

	public CCmAppInfo connectKg(CLoginInfo info) throws CAcException
	{
		if (info == null || !setting("CorporateID", "").equals(trim(info.ConnCorpID))) {
			throw new CAcException(CMessages.LOGIN_ERR_NOTEXISTKG, null, "connectKg", "AcNS.CEjbLogin");
		}
		CShinkiKigyo.setup();
		CAppInfo app = new CAppInfo();
		app.srvTimestamp = System.currentTimeMillis();
		app.Schema = info.ConnCorpID;
		app.DBNo = 1;
		app.ConnCorpName = setting("CorporateName", info.ConnCorpID);
		app.ConnCorpSeishikiName = setting("CorporateSeishikiName", app.ConnCorpName);
		app.ConnectLogSeqID = app.srvTimestamp;
		app.ConnKgZaimuType = Integer.parseInt(setting("KigyoZaimuType", "11"));
		app.AcNendoInfo = makeNendoInfo();
		CShinkiKigyo.setSystemKamoku(app);
		CKgVarMst kgVar = kgVar(info.ConnBranchID, app.AcNendoInfo);
		app.AcNendoInfo.Calendar = kgVar.Calendar;
		app.TorihikiZanKanri = kgVar.TorihikiZanKanri;
		app.DefaultPatternID = CEjbMstTable.defaultPatternID();
		app.InputRestrict = inputRestrict(info.OperatorID);
		app.KeiyakuInfo = new CmData.CKeiyakuOption();
		app.KeiyakuInfo.HanbaiRenkei = Boolean.parseBoolean(setting("HanbaiRenkei", "true"));
		if (LoginInfo != null) {
			LoginInfo.ConnCorpID = info.ConnCorpID;
		}
		return app;
	}

	/**
	 * 担当者の入力制限：担当者部門権限登録（USERKENGEN、IDは担当者ID）の集計部門とそのパターン。
	 * 登録がないか制限なし（CInputRestrict.NOTRESTRICT_CD）なら制限なし。入力可能部門はクライアントが
	 * 集計部門の配下から求める（PrineMex/CPrineMexFrm.setTantoInputBumons）。
	 */
	private static AcData.CInputRestrict inputRestrict(String userID)
	{
		AcData.CInputRestrict restrict = new AcData.CInputRestrict();
		Object rec = CEjbMstTable.table(CAcDataConstant.USERKENGEN, null).get(trim(userID));
		if (rec instanceof CUserKengenMst) {
			CUserKengenMst kengen = (CUserKengenMst) rec;
			if (trim(kengen.SumBumonID).length() > 0 && !AcData.CInputRestrict.NOTRESTRICT_CD.equals(trim(kengen.SumBumonID))) {
				restrict.SumBumonCD = kengen.SumBumonID;
				restrict.PatternCD = kengen.PatternID;
			}
		}
		return restrict;
	}

	/**
	 * 会計管理マスタ（KGVAR、拠点ごとに１件）。なければ接続拠点（未設定ならクライアントが接続後に
	 * 設定する "0000"）のIDで作り、初期パターンは最初のパターン（新規企業の「全社」）。
	 * 入力可能期間・集計開始日・明細開始日は会計年度情報のもの。
	 */
	private static CKgVarMst kgVar(String branchID, CAcNendoInfo nendoInfo)
	{
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KGVAR, null, null);
		CKgVarMst kgVar = (recs.length == 0) ? new CKgVarMst() : (CKgVarMst) recs[0];
		if (recs.length == 0) {
			kgVar.ID = (branchID == null) ? "0000" : branchID;
			kgVar.DefaultPatternID = CEjbMstTable.defaultPatternID();
			kgVar.Status = CAcRec.NEW;
		} else {
			kgVar.Status = CAcRec.UPDATE;
		}
		kgVar.NyuryokuKano = (CDateRange) nendoInfo.NyuryokuKano.clone();
		kgVar.ShukeiKaishi = nendoInfo.ShukeiKaishi;
		kgVar.MeisaiKaishi = nendoInfo.MeisaiKaishi;
		CEjbMstTable.store(CAcDataConstant.KGVAR, null, kgVar);
		return kgVar;
	}

	/**
	 * 会計年度情報：年度別会計マスタ（KGCONFIG）の各期から作る（期No順、最後の期が現在の期）。
	 * 期がなければ、設定の期首日（Kishu、yyyy/mm/dd）と期No（KiNo）から１年の期を作って保存する。
	 * 入力可能期間は最初の期首日から最後の期の終わりまで。
	 */
	static CAcNendoInfo makeNendoInfo()
	{
		CAcRec[] recs = CEjbMstTable.records(CAcDataConstant.KGCONFIG, null, null);
		if (recs.length == 0) {
			CEjbMstTable.store(CAcDataConstant.KGCONFIG, null, firstConfig());
			recs = CEjbMstTable.records(CAcDataConstant.KGCONFIG, null, null);
		}
		java.util.Arrays.sort(recs, new java.util.Comparator() {
			public int compare(Object a, Object b)
			{
				return ((CKgConfigMst) a).KiNo - ((CKgConfigMst) b).KiNo;
			}
		});
		CAcNendoInfo nendoInfo = new CAcNendoInfo();
		for (int i = 0; i < recs.length; i++) {
			nendoInfo.NendoArray.add(nendo((CKgConfigMst) recs[i]));
		}
		CAcNendo first = (CAcNendo) nendoInfo.NendoArray.get(0);
		CAcNendo last = (CAcNendo) nendoInfo.NendoArray.get(recs.length - 1);
		// 今期と来期の２ヵ年分を入力できる：期が２つ以上あれば最新の前の期が今期（年次繰越した期は修正できない）
		nendoInfo.CurrentNendo = (CAcNendo) nendoInfo.NendoArray.get(Math.max(0, recs.length - 2));
		nendoInfo.NyuryokuKano = new CDateRange(nendoInfo.CurrentNendo.getKishu(), last.Period.getEnd());
		nendoInfo.MeisaiKaishi = first.getKishu();
		nendoInfo.ShukeiKaishi = first.getKishu();
		nendoInfo.UnyoKaisiKiNo = first.KiNo;
		return nendoInfo;
	}

	/** 新規企業の最初の期：設定の期首日から１年（Period の終わりは期末日の翌日） */
	private static CKgConfigMst firstConfig()
	{
		String[] ymd = setting("Kishu", "2026/04/01").split("/");
		CDateRec kishu = new CDateRec(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
		CKgConfigMst cfg = new CKgConfigMst();
		cfg.KiNo = (short) Integer.parseInt(setting("KiNo", "1"));
		cfg.ID = String.valueOf(cfg.KiNo);	// 年度別会計マスタ登録は期Noで読む
		cfg.BeginMonth = (short) kishu.getMonth();
		cfg.Period = new CDateRange(kishu, kishu.add(1, 0, 0));
		cfg.HyojiNendo = String.valueOf(kishu.getYear());
		cfg.TsukiKosho = kishu.getDay() == 1;	// 月初に始まる期は開始日の月名
		cfg.KessanVersion = CAcDataConstant.getValidKessanVerion(kishu);
		cfg.Status = CAcRec.NEW;
		return cfg;
	}

	/**
	 * 期の設定から会計年度を作る。年度別会計マスタの集計設定（画面の「部門管理有り」BumonHaifu、
	 * 「製造原価管理する」SeizoGenka、課税区分・控除計算、課税売上割合、決算書バージョン、
	 * 法人電子申告）は会計年度では BumonKanri、SeizoGKanri、KazeiKbn・KojoKeisanKbn、
	 * UseKUriRate・KUriRate、KessanVersion、HoujinDenshiShinkoku として読まれる。
	 */
	private static CAcNendo nendo(CKgConfigMst cfg)
	{
		CAcNendo nendo = new CAcNendo();
		nendo.ID = cfg.ID;
		nendo.KiNo = cfg.KiNo;
		nendo.BeginMonth = cfg.BeginMonth;
		nendo.Period = (CDateRange) cfg.Period.clone();
		nendo.HyojiNendo = cfg.HyojiNendo;
		nendo.ZeiMarume = cfg.ZeiMarume;
		nendo.AcZeikomi = cfg.AcZeikomi;
		nendo.DenNoByMonth = cfg.DenNoByMonth;
		nendo.BumonKanri = cfg.BumonHaifu;
		nendo.SeizoGKanri = cfg.SeizoGenka;
		nendo.KazeiKbn = cfg.KazeiKbn;
		nendo.KojoKeisanKbn = cfg.KojoKeisan;
		nendo.UseKUriRate = cfg.UseKazUriRate;
		nendo.KUriRate = cfg.KazeiUriRate;
		nendo.KessanVersion = cfg.KessanVersion;
		nendo.HoujinDenshiShinkoku = cfg.HoujinDenshiShinkoku;
		nendo.Status = CAcRec.OLD;
		return nendo;
	}

	public void disconnectKg(CLoginInfo info) throws CAcException
	{
		if (LoginInfo != null) {
			LoginInfo.ConnCorpID = null;
		}
	}

	public void logout() throws CAcException
	{
		endLogin();
		LoginInfo = null;
	}

	public void hello() throws CAcException
	{
	}

	/**
	 * 拡張プログラム起動。ログイン中で企業接続済みなら null（起動可）を返す。
	 */
	public CAcException runProgram(int kessanKi, int ijiAppId) throws CAcException
	{
		if (LoginInfo == null) {
			return new CAcException(CMessages.RELOGIN_NEEDED, null, "runProgram", "AcNS.CEjbLogin");
		}
		return null;
	}

	public void stopProgram(int kessanKi, int ijiAppId) throws CAcException
	{
	}

	public void disconnect() throws CAcException
	{
	}

	public void prohibitLogging() throws CAcException
	{
	}

	public void writeLog(String appID, int mode, String msg) throws CAcException
	{
		Logs.add(appID + "\t" + mode + "\t" + msg);
	}

	public void writeLogs(CLogMessage[] logs) throws CAcException
	{
		if (logs == null) return;
		for (int i = 0; i < logs.length; i++) {
			Logs.add(String.valueOf(logs[i]));
		}
	}
}
