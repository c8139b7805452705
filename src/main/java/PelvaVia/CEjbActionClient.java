package PelvaVia;

import CmData.CAcException;
import CmData.CActionCommand;
import CmData.CActionInfo;
import CmData.IEjbAction;

/** 通信（処理ﾑｰﾌﾞﾒｾｰｼﾞｸﾗｽ）
 */
public class CEjbActionClient extends CEjbClient implements IEjbAction {
	//----------------------------------------------------------------
	// （コンストラクタ）
	//----------------------------------------------------------------
	/** クライアントオブジェクト作成（ログインなし時）
	* ここでは初期化のみでサーバーとの接続は確立しない
	* @param pgId プログラムID COperationInfo.PGID_xxx
	*/
	public CEjbActionClient(int pgId)
		throws CAcException
	{
		super(pgId);
	}


	//----------------------------------------------------------------
	// （処理）
	//----------------------------------------------------------------
	/** 削除（何もしない）
	*/
	protected void remove() {
	}


	//----------------------------------------------------------------
	// （接続）
	//----------------------------------------------------------------
	/** 切断
	*/
	public void disconnect() throws CAcException {
		// disconnectされても、コネクション自体が途切れるわけではない。
	}

	/** オープン
	* @param openMode オープンモード
	* @return ハンドル
	*/
	public int open(int openMode) throws CAcException {
		// ダミーの値を返す。
		return 1;
	}


	//----------------------------------------------------------------
	// （処理）
	//----------------------------------------------------------------
	/** アクションコマンド：実行
	* @param handle ハンドル
	* @param acCmd アクションコマンド
	* @return アクション情報
	*/
	public CActionInfo execute(int handle, CActionCommand acCmd)
		throws CAcException
	{
		try {
			// 下位へリクエスト
			CActionInfo acInfo = (CActionInfo)myInvoke(
											"execute",
											ServerClsName,
											"execute",
											new Object[]{new Integer(handle), acCmd},
											new Class[]{Integer.TYPE, CActionCommand.MYCLASS}
										);

			// エラー返送
			if (acInfo != null) {
				if (acInfo.AcException != null)
					throw acInfo.AcException;
			}

		return acInfo;
		} catch (Exception e) {
			throw catchException(e, "execute");
		}
	}

	/** クローズ
	* @param handle ハンドル
	*/
	public void close(int handle) throws CAcException {
		// なにもしない。
	}

}
