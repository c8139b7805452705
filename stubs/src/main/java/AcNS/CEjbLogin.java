package AcNS;

import AcData.CAcDataConstant;
import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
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
 * LOGIN_ERR_NOTEXISTKG). The company connection answers the fiscal year of the settings and the
 * default department pattern (AcNS.CEjbMstTable.defaultPatternID).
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
		LoginInfo = rtn;
		return rtn;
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
		app.DefaultPatternID = CEjbMstTable.defaultPatternID();
		app.InputRestrict = new AcData.CInputRestrict();	// 入力制限なし
		app.KeiyakuInfo = new CmData.CKeiyakuOption();
		app.KeiyakuInfo.HanbaiRenkei = Boolean.parseBoolean(setting("HanbaiRenkei", "true"));
		if (LoginInfo != null) {
			LoginInfo.ConnCorpID = info.ConnCorpID;
		}
		return app;
	}

	/**
	 * 設定の期首日（Kishu、yyyy/mm/dd）から１年の会計年度情報を作る。
	 */
	static CAcNendoInfo makeNendoInfo()
	{
		String[] ymd = setting("Kishu", "2026/04/01").split("/");
		CDateRec kishu = new CDateRec(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
		CDateRec kimatsu = kishu.add(1, 0, -1);
		CAcNendo nendo = new CAcNendo();
		nendo.ID = "1";
		nendo.KiNo = (short) Integer.parseInt(setting("KiNo", "1"));
		nendo.BeginMonth = (short) Integer.parseInt(ymd[1]);
		nendo.Period = new CDateRange(kishu, kimatsu);
		nendo.HyojiNendo = String.valueOf(kishu.getYear());
		nendo.KessanVersion = CAcDataConstant.getValidKessanVerion(kishu);
		CAcNendoInfo nendoInfo = new CAcNendoInfo();
		nendoInfo.NendoArray.add(nendo);
		nendoInfo.CurrentNendo = nendo;
		nendoInfo.NyuryokuKano = new CDateRange(kishu, kimatsu);
		nendoInfo.MeisaiKaishi = kishu;
		nendoInfo.ShukeiKaishi = kishu;
		nendoInfo.UnyoKaisiKiNo = nendo.KiNo;
		return nendoInfo;
	}

	public void disconnectKg(CLoginInfo info) throws CAcException
	{
		if (LoginInfo != null) {
			LoginInfo.ConnCorpID = null;
		}
	}

	public void logout() throws CAcException
	{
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
