/*
 * Session-less base that calls a server class method through an HTTP POST to a servlet. myInvoke
 * calls invoke, which turns the argument types into names and wraps class, method, arguments and
 * OperationInfo in a CSvlCommand. invoke then opens a new connection, writes the serialized
 * command and reads back a serialized CSvlResponse. Request and response are both deflated or both
 * plain, according to CCmConstant.CompressData. myInvoke sorts RemoteException failures into
 * server-missing and network errors, or retries once after a version check; all other failures are
 * translated.
 */
package PelvaVia;

import AlnoVel.CW3JavaLib;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CConnectInfo;
import CmData.COperationInfo;
import CmData.CSvlCommand;
import CmData.CSvlControl;
import CmData.CSvlResponse;

import SelviTor.CUrlInfo;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/** セッションレスの基底
セッションレス対象のクラスで共通のメソッドを定義しています。<br>
サーブレット経由でサーバー側クラスのメソッドを呼び出す。
*/
public class CSvlStub {

	/** セッションID。セッションレスのときはIDが無いので空にする  */
	protected String SessionId = "";

	/** サーバー側クラス名 */
	public  String				ServerClsName = null;

	/** サーブレット経由の時の、サーブレットのクラス*/
	private String				ServletClsName = "CmSvr.CBaseHttpServlet";

	/** 操作情報 */
	private COperationInfo		OperationInfo = new COperationInfo();

	/** コンストラクタ
	 * @param	serverClsName	操作先クラスの名前
	 * @param	opeInfo		操作情報
	*/
	public CSvlStub(
							String serverClsName,
							COperationInfo opeInfo
					)
	{
	 ServerClsName = serverClsName;
	 // The caller's COperationInfo reference is kept, so later changes to that object reach every
	 // request.
	 OperationInfo = opeInfo;
	}

	/** サーブレットのURLを返す */
	public String getMyServletName()
	{
		// With the default servlet, the URL is CUrlInfo's servlet base followed by
		// CmSvr.CBaseHttpServlet.
		return CUrlInfo.getServletUrl() + ServletClsName;
	}
	
	/**
	 * 操作の実行を行う。
	 * @see CmSvr.CBaseHttpServlet
	 * @param	str			呼び出す先
	 * @param	clsNm 		呼び出すクラスの名前
	 * @param	mthNm	メソッド名
	 * @param	thrVals	引数値配列
	 * @param	thrTyps	引数型配列 (プリミティブは***.TYPEを渡すこと)
	 */
	protected Object myInvoke(
								String str,
								String clsNm,
								String mthNm,
								Object[] thrVals,
								Class[] thrTyps
	) throws CAcException {
		try {
			return invoke(clsNm,mthNm,thrTyps,thrVals);

		} catch (Exception e) {

			// エラー詮索
			if (e instanceof RemoteException) {		// サーバーへの接続エラーの場合
				// A missing server object gives message 2098182 and a failed network check gives
				// 2098181, both with str as the origin; otherwise the version check runs before
				// the single retry.
				if (e instanceof NoSuchObjectException) {			// サーバーが存在しない場合（サーバーダウン時など）の接続エラー
					throw new CAcException(
											2098182,
											null,
											str
										);

				} else if (!CW3JavaLib.inetConnect()) {	// サーバーとの接続に失敗
					// ネット接続エラーを返す
					throw new CAcException(
												2098181,
												null,
												str
											);

				} else {

					// バージョンチェック＆再起動
					CW3JavaLib.checkVersion();

					// 再度接続
					try {
						// If the retry fails, the error is translated and not retried again.
						return invoke(clsNm,mthNm,thrTyps,thrVals);

					} catch (Exception e2) {
						// その他ｴﾗｰ
						throw CAcException.translateException(
																e2,
																str,
																clsNm,
																null
															);
					}
				}
			} else {
				// その他ｴﾗｰ
				throw CAcException.translateException(
														e,
														str,
														clsNm,
														null
													);
			}

		}
	}
	/**
	 * 操作の実行を行う。<br>
	 * WEBサーバのサーブレットを介してサーバ側クラスにアクセスする。<br>
	 * @see CmSvr.CBaseHttpServlet
	 * @param 	clsNm 	操作クラス名
	 * @param 	mthNm 	実行メソッド名
	 * @param 	clsList 実行メソッドの引数型
	 * @param 	objList 実行メソッドの引数値
	 * @return Object	実行結果のオブジェクト(戻り値)
	 */
	public Object invoke(String clsNm,String mthNm,Class[] clsList,Object[] objList)
		throws CAcException
	{
	    try {
			// 引数型のクラス名をつくる
			String typeList[] = null;
			// Null types stay null in the command; otherwise each Class becomes its name, e.g.
			// {Integer.TYPE, String.class} becomes {"int", "java.lang.String"}.
			if ( clsList != null ) {
				typeList = new String[ clsList.length ];
				for ( int i = 0 ; i < clsList.length ; i++ ) {
			   	 	typeList[i] = clsList[i].getName();
				}
			}

			// コマンドの作成
			//---------------
			CSvlCommand cm = new CSvlCommand(clsNm,mthNm,typeList,objList);
			// The operation info travels inside each command, so the server sees the program ID
			// current at this call.
			cm.OperationInfo	= OperationInfo;	//操作情報の設定

			// 対象のサーブレットに接続
			HttpURLConnection con = makeUrlConnection( getMyServletName() );

			// コマンドを書き出す
			writeCommand(con,cm);

			// レスポンスを読み込む
			CSvlResponse res = (CSvlResponse)readResponse(con);

			// サーバ側処理の戻り値を返す（エラーの場合は例外）
			if (res.RtnObj instanceof CAcException)
				throw (CAcException)res.RtnObj;

			// Reached only when RtnObj is not a CAcException; null is returned as is.
			return res.RtnObj;

	    } catch (Exception e) {
			// Every failure, including a CAcException thrown above, passes through
			// translateException with CSvlControl.invoke as the origin.
			throw CAcException.translateException(
													e,
													"invoke",
													"CSvlControl",
													null
												);
	    }
	}


	/** 接続情報を元にURLConnectionを作成する
	 */
	private HttpURLConnection makeUrlConnection(String servletName)
		throws CAcException
	{
		// Each call sets the proxy properties and opens its own connection; any setup failure
		// becomes message 2098181.
		try {
			// 接続情報を読み込む
			CConnectInfo cinfo = CConnectInfo.getConnectInfo();

			// httpsのハンドラをロード
			CSvlControl.loadHttpsHandler();

			// プロキシのプロパティを設定
			CSvlControl.setProxyProperties(servletName, cinfo.ProxyIP, cinfo.ProxyPort);

			// サーブレットとの接続を開く
			HttpURLConnection con = (HttpURLConnection)new URL(servletName).openConnection();

			// リクエストプロパティを追加
			CSvlControl.addRequestProperty(con, cinfo.usingProxy());

			// POSTメソッドで設定
			con.setRequestMethod("POST");

			// ストリーム書き込みを可能にする
			con.setDoOutput(true);

			// 接続とする
			con.connect();

			return con;
	    } catch (Exception e) {
			throw new CAcException(
										e,
										2098181,
										"",
										"makeUrlConnection",
										"CSvlControl"
									);
	    }
	}


	/** 送信情報を元にオブジェクトストリームに変換してコネクションに書き込む
	 */
	private void writeCommand(URLConnection con, CSvlCommand cm)
		throws CAcException
	{
		try {
			// readResponse checks the same flag, so both directions of one call use the same
			// packing.
			if ( CCmConstant.CompressData ) {
				DeflaterOutputStream deflater = new DeflaterOutputStream(con.getOutputStream());
				ObjectOutputStream oos        = new ObjectOutputStream( deflater );
				oos.writeObject(cm);
				oos.flush();
				// finish writes the remaining compressed bytes and the deflate trailer after the
				// object data is flushed.
				deflater.finish();
				oos.close();
			}
			else {
				ObjectOutputStream oos = new ObjectOutputStream(con.getOutputStream());

				// オブジェクトを書き込む
				oos.writeObject(cm);
				oos.flush();
				oos.close();
			}
		} catch (Exception e) {
			throw new CAcException(
										e,
										2098181,
										"",
										"writeCommand",
										"CSvlControl"
									);
		}
	}

	/** コネクションからオブジェクトストリームを読み出して受信情報にセットする
	 */
	private Object readResponse(URLConnection con)
	throws CAcException
	{
		try {
			if ( CCmConstant.CompressData ) {
				InflaterInputStream inftr = new InflaterInputStream( con.getInputStream());
				ObjectInputStream ois = new ObjectInputStream( inftr );
				try {
					// The stream is closed in finally even when readObject fails.
					return ois.readObject();
				} finally {
					ois.close();
				}
			}

			// 読み出す
			ObjectInputStream ois = new ObjectInputStream(con.getInputStream());
			try {
				return ois.readObject();
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			// Read or deserialization failures are reported as message 2098181 with origin
			// readResponse.
			throw new CAcException(
										e,
										2098181,
										"",
										"readResponse",
										"CSvlControl"
									);
		}
	}

}
