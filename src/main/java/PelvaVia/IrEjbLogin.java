package PelvaVia;

import CmData.CAcException;
import CmData.CCmAppInfo;
import CmData.CLogMessage;
import CmData.CLoginInfo;

import java.rmi.RemoteException;

public interface IrEjbLogin extends IrEjbCommon {

	// login	ローカル側からのログイン情報
	// return CLoginInfo	ログイン結果の情報を返す
	public CLoginInfo login(CLoginInfo loginInfo) throws RemoteException, CAcException;

	/** 課・本社連携情報取得および接続
	 * @param	loginInfo	ログイン情報
	 * @return	CCmAppInfo	課規模連携情報
	 */
	public CCmAppInfo connectKg(
			CLoginInfo loginInfo
	) throws RemoteException, CAcException;

	// logout
	public void logout() throws RemoteException, CAcException;

	// writeLog
	public void writeLog(
							String userId,				// ユーザーID
							int logType,				// ログタイプ
							String logStr					// ログ文字列
						) throws RemoteException, CAcException;

	/** 複数ログ出力
	 * @param 	recs	ログメッセージ
	 */
	public void writeLogs(CLogMessage[] recs) throws RemoteException, CAcException;

	// サーバーへの接続確認
	public void hello() throws RemoteException, CAcException;


	/** 拡張プログラム起動
	* @param	pgm プログラム番号
	* @return  エラーメッセージ
	*/
	public CAcException runProgram(int pgm) throws RemoteException, CAcException;

	/** 拡張プログラム終了
	* @param	pgm プログラム番号
	*/
	public void stopProgram(int pgm) throws RemoteException, CAcException;


	/** 切断
	*/
	public void disconnect() throws CAcException, RemoteException;

	/**
	 * FEからのログイン
	 */
	public boolean loginFE(String loginInfo) throws CAcException, RemoteException;

}
