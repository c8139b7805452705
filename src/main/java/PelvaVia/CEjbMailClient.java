/*
 * Mail client that forwards each mail operation to the server class CmSvr.CEjbMail through the
 * servlet CmSvr.CHttpServlet, both set by the constructor. Each request method is one myInvoke
 * call whose reply is cast to the declared return type. Any failure is rebuilt by catchException
 * under the method's name. disconnect, closeMail, remove and hello make no server call.
 */
package PelvaVia;

import CmData.CAcException;
import CmData.CAcMail;
import CmData.CMailRec;
import CmData.IEjbMail;

import java.sql.Timestamp;

/** 通信(ﾒｰﾙｸﾗｽ)クライアント
*/
public class CEjbMailClient extends CEjbClient implements IEjbMail {
	//----------------------------------------------------------------
	// （コンストラクタ）
	//----------------------------------------------------------------
	/** クライアントオブジェクト作成
	* ここでは初期化のみでサーバーとの接続は確立しない
	* @param pgId プログラムID COperationInfo.PGID_xxx
	*/
	public CEjbMailClient(int pgId) throws CAcException {
		super(pgId);
		// 各種、クラス情報設定
		ServerClsName = "CmSvr.CEjbMail";
		// getServletClsName returns this value, so it decides which servlet every myInvoke call
		// reaches.
		ServletClsName = "CmSvr.CHttpServlet";
	}

	/** 削除（何もしない）
	*/
	public void remove() {
	}


	//----------------------------------------------------------------
	// （インターフェイス　IEjbMail）
	//----------------------------------------------------------------
	/** 切断
	*/
	public void disconnect() throws CAcException {
		// disconnectされても、コネクション自体が途切れるわけではない。
	}

	/** 全メール読み出し（サーバ常駐用）
	 * @return メール情報配列
	 * */
	public CMailRec[] readAllMailsSvl(Timestamp tmLast)
		throws CAcException
	{
		try {
			// The Timestamp's class is looked up by name; a ClassNotFoundException would be caught
			// and translated like a server error.
			return (CMailRec[])myInvoke(
										"readAllMailsSvl",
										ServerClsName,		//CmSvr.CEjbMail
										"readAllMailsSvl",
										new Object[]{tmLast},
										new Class[]{Class.forName("java.sql.Timestamp")}
									);
		} catch (Exception e) {
			throw catchException(e, "readAllMailsSvl");
		}
	}

	/** オープン（クライアント用）
	* @return 転送最終時刻
	*/
	public Timestamp requestMail(Timestamp tmLast)
		throws CAcException
	{
		try {
			// The reply is cast to Timestamp; a reply of another type fails with
			// ClassCastException, which the catch translates.
			return (Timestamp)myInvoke(
										"requestMail",
										ServerClsName,		//CmSvr.CEjbMail
										"requestMail",
										new Object[]{tmLast},
										new Class[]{Class.forName("java.sql.Timestamp")}
									);
		} catch (Exception e) {
			throw catchException(e, "requestMail");
		}
	}


	/** メール読み出し
	*/
	public CMailRec readMail() throws CAcException {
		try {
			// Null argument and type arrays are passed straight through for a method with no
			// parameters.
			return (CMailRec)myInvoke(
										"readMail",
										ServerClsName,		//CmSvr.CEjbMail
										"readMail",
										null,
										null
									);
		} catch (Exception e) {
			throw catchException(e, "readMail");
		}
	}

	/** メール読み出し(複数)
	*/
	public CMailRec[] readMails() throws CAcException {
		try {
			return (CMailRec[])myInvoke(
											"readMails",
											ServerClsName,		//CmSvr.CEjbMail
											"readMails",
											null,
											null
										);
		} catch (Exception e) {
			throw catchException(e, "readMails");
		}
	}

	/** クローズ
	*/
	public void closeMail() throws CAcException {
		// なにもしない。
	}

	/** メール・レコード追加
	* @param mail メール情報
	* @return 追加したレコード番号
	*/
	public long add(CAcMail mail) throws CAcException {
		try {
			// The record number comes back boxed as a Long; a null reply throws on unboxing and is
			// translated by the catch.
			return ((Long)myInvoke(
										"add",
										ServerClsName,		//CmSvr.CEjbMail
										"add",
										new Object[]{mail},
										new Class[]{CAcMail.MYCLASS}
									)).longValue();
		} catch (Exception e) {
			throw catchException(e, "add");
		}
	}

	/** アップデート
	* @param mail メール情報
	*/
	public void update(CAcMail mail) throws CAcException {
		try {
			myInvoke(
									"update",
									ServerClsName,		//CmSvr.CEjbMail
									"update",
									new Object[]{mail},
									new Class[]{CAcMail.MYCLASS}
								);
		} catch (Exception e) {
			throw catchException(e, "update");
		}
	}

	/** メール・レコード削除
	* @param no メールレコード番号
	*/
	public void delete(long no) throws CAcException {
		try {
			// Long.TYPE names the parameter as primitive long, while the value itself travels
			// boxed.
			myInvoke(
								"delete",
								ServerClsName,		//CmSvr.CEjbMail
								"delete",
								new Object[]{new Long(no)},
								new Class[]{Long.TYPE}
							);
		} catch (Exception e) {
			throw catchException(e, "delete");
		}
	}

	/** 状態更新
	* @param no メールレコード番号
	* @param state 状態
	*/
	public void updateState(long no, int state) throws CAcException {
		try {
			// Both parameters are named as primitive types, Long.TYPE and Integer.TYPE, with boxed
			// values in the same order.
			myInvoke(
								"updateState",
								ServerClsName,		//CmSvr.CEjbMail
								"updateState",
								new Object[]{new Long(no), new Integer(state)},
								new Class[]{Long.TYPE, Integer.TYPE}
							);
		} catch (Exception e) {
			throw catchException(e, "updateState");
		}
	}

	/** メール情報参照
	* @param no メールレコード番号
	*/
	public CMailRec get(long no) throws CAcException {
		try {
			// A null reply is returned as is, since the cast does not reject null.
			return (CMailRec)myInvoke(
											"get",
											ServerClsName,		//CmSvr.CEjbMail
											"get",
											new Object[]{new Long(no)},
											new Class[]{Long.TYPE}
										);
		} catch (Exception e) {
			throw catchException(e, "get");
		}
	}

	/** サーバーへの接続確認（何もしない）
	*/
	public void hello() throws CAcException {

	}
}
