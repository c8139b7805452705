package PelvaVia;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CActionInfo;
import CmData.CLoginInfo;

import java.rmi.RemoteException;

/** リモートオブジェクト・インターフェイス（処理ﾑｰﾌﾞﾒｾｰｼﾞｸﾗｽ）
*/
public interface IrEjbAction extends IrEjbCommon {

	/** 接続
	* @param	loginInfo ログイン情報
	*/
	public void connect(CLoginInfo loginInfo) throws RemoteException, CAcException;

	/** 切断
	*/
	public void disconnect() throws RemoteException, CAcException;


	//----------------------------------------------------------------
	// （処理）
	//----------------------------------------------------------------
	/** オープン
	* @param openMode オープンモード
	* @return ハンドル
	*/
	public int open(int openMode) throws RemoteException, CAcException;

	/** アクションコマンド：実行
	* @param handle ハンドル
	* @param acCmd アクションコマンド
	* @return アクション情報
	*/
	public CActionInfo execute(int handle, CActionCommand acCmd) throws RemoteException, CAcException;


	//----------------------------------------------------------------
	// （接続）
	//----------------------------------------------------------------
	/** クローズ
	* @param handle ハンドル
	*/
	public void close(int handle) throws RemoteException, CAcException;
}
