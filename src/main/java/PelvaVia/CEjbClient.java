/*
 * Base for clients that forward a named server-class method call through CSvlControl to a servlet.
 * The constructor only stores the program ID in OperationInfo, and connect stores the login info.
 * Every myInvoke call then passes LoginInfo, OperationInfo and the servlet class name to a fresh
 * CSvlControl. Failures are sorted by cause and message number into connection errors, one retry
 * after a version check, or translated exceptions. Subclasses use the two catchException helpers
 * to wrap their own errors.
 */
package PelvaVia;

import AlnoVel.CW3JavaLib;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.COperationInfo;
import CmData.CSvlControl;

import java.io.ObjectInputStream;
import java.rmi.NoSuchObjectException;

/** クライアント
*/
public class CEjbClient {
	//----------------------------------------------------------------
	// メンバー変数
	//----------------------------------------------------------------
	/** サーバー側クラス名 */
	protected  String				ServerClsName = null;

	/** 仲介サーバー（サーブレット）クラス名 */
	protected String				ServletClsName = null;

	/** ログイン情報 */
	protected CLoginInfo			LoginInfo = null;

	/** 操作情報 */
	protected COperationInfo		OperationInfo = new COperationInfo();

	/** コネクションタイプ */
	protected int ConnectionType = 0;

	/**
	 * Holds the CSvlControl made by the latest myInvoke call, so getInput reads that call's
	 * stream; it stays null until the first call.
	 */
	protected CSvlControl Control;

	//----------------------------------------------------------------
	// （コンストラクタ）
	//----------------------------------------------------------------
	/** クライアントオブジェクト作成
	* ここでは初期化のみでサーバーとの接続は確立しない
	* @param pgId プログラムID COperationInfo.PGID_xxx
	*/
	public CEjbClient(int pgId)
		throws CAcException
	{
		// プログラムIDをセット
		OperationInfo.OpePgID = pgId;
	}

	//----------------------------------------------------------------
	// （接続）
	//----------------------------------------------------------------
	/** 接続(ログイン時)
	* @param	loginInfo ログイン情報
	*/
	public void connect(CLoginInfo loginInfo) throws CAcException {
		// ログイン情報保持
		LoginInfo = loginInfo;
	}

	/** Servletを呼び出す（メソッド）
	* @param	str 呼び出す先の名前
	* @param	clsNm 呼び出すクラスの名前
	* @param	mthNm		メソッド名
	* @param	thrVals	引数値配列
	* @param	thrTyps	引数型配列
	*/
	protected Object myInvoke(
							String str,
							String clsNm,
							String mthNm,
							Object[] thrVals,
							Class[] thrTyps
						) throws CAcException
	{
		// Connection type 0 is used whenever the caller gives none.
		return myInvoke(str,clsNm,mthNm,thrVals,thrTyps,0);
	}

	/** Servletを呼び出す（メソッド）
	* @param	str 呼び出す先の名前
	* @param	clsNm 呼び出すクラスの名前
	* @param	mthNm		メソッド名
	* @param	thrVals	引数値配列
	* @param	thrTyps	引数型配列
	* @param	ConnectionType コネクションタイプ
	*/
	protected Object myInvoke(
							String str,
							String clsNm,
							String mthNm,
							Object[] thrVals,
							Class[] thrTyps,
							int ConnectionType
			) throws CAcException
	{
		// Set only when the failure is a CAcException, to the cause it carries; otherwise it stays
		// null and the server-missing branch cannot match.
		Exception catchthr = null;			// 例外の元となった例外

		try {
			// サーブレットイメージクラスをコール
			Control = new CSvlControl(getServletClsName(), OperationInfo);
			Control.setConnectionType(ConnectionType);
			return Control.invoke(
									LoginInfo,				// ログイン情報
									clsNm,							// 操作先クラス
									mthNm,							// メソッド
									thrTyps,						// 引数型配列
									thrVals						// 引数値配列
								);

		} catch (Exception e) {
			// エラー詮索

			if (e instanceof CAcException) {
				catchthr = (Exception)((CAcException)e).souce;

			}
			// Order matters here. A missing server object is reported first, with message 2098182,
			// then a failed network check with 2098181. Only a CAcException already numbered
			// 2098181, with the network up, leads to a version check and retry.
			if (catchthr instanceof NoSuchObjectException) {			// サーバーが存在しない場合（サーバーダウン時など）の接続エラー
				throw new CAcException(
											2098182,
											str,
											clsNm
										);

			} else if (!CW3JavaLib.inetConnect()) {	// サーバーとの接続に失敗
				// ネット接続エラーを返す
				throw new CAcException(
											2098181,
											str,
											clsNm
										);

			} else if ((e instanceof CAcException)
				&& ((CAcException)e).MsgNo == 2098181
			) {
				// バージョンチェック＆再起動
				CW3JavaLib.checkVersion();

				// Retries once with a new CSvlControl; if that fails, the error is translated with
				// the caller's name and class and not retried again.
				try {
					// サーブレットイメージクラスを再コール
					return new CSvlControl(ServletClsName, OperationInfo).invoke(
														LoginInfo,			// ログイン情報
														clsNm,							// 操作先クラス
														mthNm,							// メソッド
														thrTyps,						// 引数型配列
														thrVals						// 引数値配列
													);

				} catch (Exception e2) {
					// その他ｴﾗｰ
					throw CAcException.translateException(
															e2,
															str,
															clsNm,
															null
														);
				}

			} else {
				// その他ｴﾗｰ
				throw CAcException.translateException(
														e,
														"myInvoke",
														"CEjbClient",
														null
													);
			}

		}
	}

	/** ストリーム取得
	* 単発なので Http側からのストリームを返す。
	* @return インプットストリーム
	*/
	public ObjectInputStream getInput() {
		// Before any myInvoke call there is no control and so no stream, and null is returned.
		if(Control==null)return null;
		return Control.getInput();
	}

	/** サーバー仲介サーブレット・クラス名を返す
	*/
	protected String getServletClsName() {
		// myInvoke reads the servlet class through this method, so a subclass can override it.
		return ServletClsName;
	}



	//----------------------------------------------------------------
	// （例外処理）
	//----------------------------------------------------------------
	/** エラーチェック
	*/
	protected CAcException catchException(
											int mNo,
											String str,
											String mthNm
										)
	{
		// The origin is the runtime class name plus the method, e.g. PelvaVia.CEjbMailClient.add
		// for a mail client.
		return new CAcException(
										mNo,
										str,
										getClass().getName() + "." + mthNm
									);
	}
	/** 例外キャッチ
	*/
	protected CAcException catchException(Exception ex, String mthNm) {
		// Uses the runtime class, so errors name the subclass that caught them.
		return CAcException.translateException(
												ex,
												mthNm,
												getClass().getName(),
												null
											);
	}


}
