/*
 * Client for the login service: it logs in and out, links and unlinks with the head office, writes
 * logs, and starts or stops extension programs, each through one myInvoke call on ServerClsName.
 * Most calls first set OperationInfo.OpePgID. That value stays set and travels with every later
 * call from this client, including writeLog, writeLogs and prohibitLogging, which do not set it.
 * The islogin flag is set by login and cleared by logout, and once it is cleared logout does
 * nothing.
 */
package PelvaVia;

import CmData.CAcException;
import CmData.CCmAppInfo;
import CmData.CLogCtl;
import CmData.CLogMessage;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.IEjbLogin;

/** 通信（ログｲﾝﾑｰﾌﾞﾒｾｰｼﾞｸﾗｽ）
*/
public class CEjbLoginClient extends CEjbClient implements IEjbLogin {
	//----------------------------------------------------------------
	// メンバー変数
	//----------------------------------------------------------------
	/** ログイン状態（サーバーに接続済み、かどうか） */
	private boolean				islogin = false;		// 接続状態


	//----------------------------------------------------------------
	// （コンストラクタ）
	//----------------------------------------------------------------
	/** クライアントオブジェクト作成（ログインなし時）
	* ここでは初期化のみでサーバーとの接続は確立しない
	* @param pgId プログラムID COperationInfo.PGID_xxx
	*/
	public CEjbLoginClient(int pgId)
		throws CAcException
	{
		super(pgId);					//スーパークラスのコンストラクタ
	}


	//----------------------------------------------------------------
	// （処理）
	//----------------------------------------------------------------
	/** 削除（何もしない）
	*/
	protected void remove() {
	}



	//----------------------------------------------------------------
	// （ログインサービス）
	//----------------------------------------------------------------
	/** 切断
	*/
	public void disconnect() throws CAcException {
		// disconnectされても、コネクション自体が途切れるわけではない。
	}


	/** ログイン
	* @param loginInfo ログイン情報
	* @return ログイン結果
	*/
	public CLoginInfo login(CLoginInfo loginInfo) throws CAcException {
		try {
			OperationInfo.OpePgID = COperationInfo.PGID_Login;

			// 下位へリクエスト
			CLoginInfo rtnInfo = (CLoginInfo)myInvoke(
											"login",
											ServerClsName,
											"login",
											new Object[]{loginInfo},
											new Class[]{CLoginInfo.MYCLASS}
										);

			// The result replaces LoginInfo, so later requests carry the server's login result
			// rather than the one passed in.
			LoginInfo = rtnInfo;		// ログイン情報を保持
			// Counts as logged in only when the server returned no error; a null result throws
			// here and the catch turns it into a CAcException.
			islogin = (LoginInfo.AcException == null);

			// ログイン戻り値
			return rtnInfo;
		} catch (Exception e) {
			// Any failure, including a bad cast of the reply, is rebuilt by catchException with
			// this method name.
			throw catchException(e, "login");
		}
	}

	/** 課連携→本社接続
	 * @param	loginInfo	ログイン情報
	 * @return	CCmAppInfo	課規模連携情報
	 */
	public CCmAppInfo connectKg(CLoginInfo loginInfo) throws CAcException {
		try {
			OperationInfo.OpePgID = COperationInfo.PGID_Login;

			// 下位へリクエスト
			CCmAppInfo rtnApInfo = (CCmAppInfo)myInvoke(
											"connectKg",
											ServerClsName,
											"connectKg",
											new Object[]{loginInfo},
											new Class[]{CLoginInfo.MYCLASS}
										);
			// A null reply skips the clock update and is returned as is.
			if(rtnApInfo!=null){
				// サーバーとクライアントの時刻差を設定
				long clientTime = System.currentTimeMillis();
				// Server time minus client time in milliseconds: a server stamp of 1,000,500
				// against a client clock of 1,000,000 gives 500, a positive offset meaning the
				// server is ahead.
				long diff = rtnApInfo.srvTimestamp - clientTime;
				CLogCtl.setDiffTimestamp(diff);
			}
			return rtnApInfo;
		} catch (Exception e) {
			throw catchException(e, "connectKg");
		}
	}

	/** 本社→課規模切断
	 * @param	loginInfo	ログイン情報
	 */
	public void disconnectKg(
						CLoginInfo loginInfo
					) throws CAcException
	{
		try {
			OperationInfo.OpePgID = COperationInfo.PGID_Login;

			// 下位へリクエスト
			myInvoke(
						"disconnectKg",
						ServerClsName,
						"disconnectKg",
						new Object[]{loginInfo},
						new Class[]{CLoginInfo.MYCLASS}
					);
			return;
		} catch (Exception e) {
			throw catchException(e, "disconnectKg");
		}
	}

	/** ログアウト
	*/
	public void logout() throws CAcException {
		// Returns without a server call when no successful login is recorded or logout already
		// ran.
		if (!islogin)return;	// 切断済みのため

		// Cleared before the request, so a failed logout is not sent again by a second call.
		islogin = false;

		OperationInfo.OpePgID = COperationInfo.PGID_Login;

		try {
			// 下位へリクエスト
			myInvoke(
						"logout",
						ServerClsName,
						"logout",
						null,
						null
					);

		} catch (Exception e) {
			throw catchException(e, "logout");
		}
	}

	/** ログ出力
	* @param userId ユーザーID
	* @param logType ログタイプ
	* @param	logStr ログ文字列
	*/
	public void writeLog(
							String userId,			// ユーザーID
							int logType,			// ログタイプ
							String logStr			// ログ文字列
						) throws CAcException
	{
		try {
			// 下位へコマンドを渡す
			myInvoke(
							"writeLog",
							ServerClsName,
							"writeLog",
							new Object[]{userId, new Integer(logType), logStr},
							new Class[]{
											Class.forName("java.lang.String"),
											Integer.TYPE,
											Class.forName("java.lang.String")
										}
							);

		} catch (Exception e) {
			throw catchException(e, "writeLog");
		}
	}

	/** ログ出力(複数)
	 * @param 	recs	ログメッセージ
	 */
	public void writeLogs(CLogMessage[] recs) throws CAcException {
		try {
			// 下位へコマンドを渡す
			myInvoke(
						"writeLogs",
						ServerClsName,
						"writeLogs",
						new Object[]{recs},
						new Class[]{ CLogMessage.MYARRAYCLASS }
					);

		} catch (Exception e) {
			throw catchException(e, "writeLogs");
		}
	}

	/** 拡張プログラム起動
	* @param	pgm プログラム番号
	* @param	pgSetId 設定ID
	* @return  エラーメッセージ
	*/
	public CAcException runProgram(int pgm,int pgSetId) throws CAcException {
		try {
			// Here the setting ID, not the login ID, is sent as the program ID, and it is also
			// passed as an argument.
			OperationInfo.OpePgID = pgSetId;
			// 下位へコマンドを渡す
			CAcException exce = (CAcException)myInvoke(
									"runProgram",
									ServerClsName,
									"runProgram",
									new Object[]{new Integer(pgm),new Integer(pgSetId)},
									new Class[]{Integer.TYPE,Integer.TYPE}
								);
			// The result is cast to CAcException and handed to the caller as a value, not thrown.
			return exce;
		} catch (Exception e) {
			throw catchException(e, "runProgram");
		}
	}

	/** 拡張プログラム終了
	* @param	pgm プログラム番号
	* @param	pgSetId 設定ID
	*/
	public void stopProgram(int pgm,int pgSetId) throws CAcException {
		try {
			// Sets the same program ID as runProgram, so the stop request carries the setting ID.
			OperationInfo.OpePgID = pgSetId;
			// 下位へコマンドを渡す
			myInvoke(
						"stopProgram",
						ServerClsName,
						"stopProgram",
						new Object[]{new Integer(pgm),new Integer(pgSetId)},
						new Class[]{Integer.TYPE,Integer.TYPE}
					);
		} catch (Exception e) {
			throw catchException(e, "stopProgram");
		}
	}

	/** サーバーへの接続確認（何もしない）
	*/
	public void hello() throws CAcException {

	}

	/**
	 * FE接続のログイン
	 */
	public boolean loginFE(String loginInfo) throws CAcException{
		OperationInfo.OpePgID = COperationInfo.PGID_Login;

		try {
			// A null reply fails on unboxing below, and the catch reports that as a CAcException.
			Boolean ret = (Boolean)myInvoke(
					"loginFE",
					ServerClsName,
					"loginFE",
					new Object[]{loginInfo},
					new Class[]{Class.forName("java.lang.String")}
				);
			return ret.booleanValue();
		} catch (Exception e) {
			throw catchException(e, "loginFE");
		}

	}

	/** ログ出力の抑止をサーバーへ要求する
	*/
	public void prohibitLogging() throws CAcException {
		try {
			// 下位へコマンドを渡す
			myInvoke(
						"prohibitLogging",
						ServerClsName,
						"prohibitLogging",
						null,
						null
					);

		} catch (Exception e) {
			throw catchException(e, "prohibitLogging");
		}
	}

}
