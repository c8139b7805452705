/*
 * Client for predefined tables whose requests send the table type and basic-info ID held in the
 * MstType and BasicID fields instead of a real handle. openMst(int) and setBasicID fill those
 * fields without contacting the server. readRec, writeRec, readRecsSvl, readCancel, writeRecs,
 * replaceRecs and checkUniqueID append both fields to their arguments, so the fields must be set
 * first or -1 and null are sent. readRecsFirst and readRecs send only their own arguments. The
 * open, close and reset calls return fixed values or do nothing.
 */
package PelvaVia;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CCmConstant;
import CmData.IEjbMstTable;

/** 通信（事前定義ﾃｰﾌﾞﾙ・ﾑｰﾌﾞﾒｾｰｼﾞｸﾗｽ）
*/
public class CEjbMstTableClient extends CEjbClient
implements IEjbMstTable
{
	//----------------------------------------------------------------
	// メンバー変数
	//----------------------------------------------------------------
	/** ﾃｰﾌﾞﾙ種類 */
	public int MstType = -1;
	/** 基本情報未使用時は null、使用時はそのID */
	public String BasicID = null;

	//----------------------------------------------------------------
	// （コンストラクタ）
	//----------------------------------------------------------------
	/** クライアントオブジェクト作成（ログインなし時）
	* ここでは初期化のみでサーバーとの接続は確立しない
	* @param pgId プログラムID COperationInfo.PGID_xxx
	*/
	public CEjbMstTableClient(int pgId)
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
	* @param mstType ﾃｰﾌﾞﾙ種類
	* @param basicID 基本情報ID
	* @return ハンドル
	*/
	public int openMst(
						int mstType,
						String basicID
					) throws CAcException
	{
		// ダミーの値を返す。

		return -1;
	}

	/** オープン(基本情報ＩＤ未使用)
	* @param mstType ﾃｰﾌﾞﾙ種類
	* @return ハンドル
	*/
	public int openMst(int mstType) throws CAcException {
		try {
			// Only the type is stored; the returned 1 is a fixed handle, not one from the server.
			MstType = mstType;

		return 1;
		} catch (Exception e) {
			throw catchException(e, "openMst");
		}
	}

	/** クローズ
	* @param handle 無視するので使用しない
	*/
	public void closeMst(int handle) throws CAcException {
		// なにもしない。
	}

	/** 基本情報ＩＤ設定
	* @param	handle 無視するので使用しない
	* @param	basicID 基本情報ID
	* @return 結果（true:成功／false:失敗）
	*/
	public boolean setBasicID(int handle, String basicID)
		throws CAcException
	{
		try {
			// Overwrites any earlier ID; passing null makes later requests send null again.
			BasicID = basicID;

		// Always reports success, since storing the field cannot fail.
		return true;
		} catch (Exception e) {
			throw catchException(e, "setBasicID(str)");
		}
	}

	/** 基本情報ＩＤ設定
	* @param	handle 無視するので使用しない
	* @param	basicNo 基本情報No
	* @return 結果（true:成功／false:失敗）
	*/
	public boolean setBasicID(int handle, int basicNo)
		throws CAcException
	{
		try {
			// Converted through toStrBasicID, e.g. 1000 becomes "1000" and 5 goes through the
			// width-4 format.
			BasicID = toStrBasicID(basicNo);	//文字に直す

		return true;
		} catch (Exception e) {
			throw catchException(e, "setBasicID(int)");
		}
	}

	/** 基本情報ＩＤ設定を解除（何もしない）
	* @param	handle 無視するので使用しない
	*/
	public void resetBasicID(int handle) throws CAcException {
	}


	//----------------------------------------------------------------
	// （読込み）
	//----------------------------------------------------------------
	/** 読込み
	* @param	handle ハンドル
	* @param rid 読込みＩＤ番号
	* @return 該当するレコード
	*/
	public CAcRec readRec(int handle, String rid)
		throws CAcException
	{
		// The handle, record ID, MstType and BasicID go as four arguments to the server method
		// readRecSvl, with the primitive ints named by Integer.TYPE.
		try {
			// 下位へコマンドを渡す
			return (CAcRec)myInvoke(
										"readRecSvl",
										ServerClsName,
										"readRecSvl",
										new Object[]{new Integer(handle),rid, new Integer(MstType), BasicID},
										new Class[]{Integer.TYPE, Class.forName("java.lang.String"), Integer.TYPE, Class.forName("java.lang.String")}
									);
		} catch (Exception e) {
			throw catchException(e, "readRec");
		}
	}

	/** 書込み
	* @param	handle ハンドル
	* @param wrec	書込みレコード
	* @return 採番ID
	*/
	public String writeRec(int handle, CAcRec wrec)
		throws CAcException
	{
		// Same argument layout as readRec, with the record in place of its ID; the reply is cast
		// to String.
		try {

				// 下位へコマンドを渡す
			return (String)myInvoke(
										"writeRecSvl",
										ServerClsName,
										"writeRecSvl",
										new Object[]{new Integer(handle),wrec, new Integer(MstType), BasicID},
										new Class[]{Integer.TYPE, CAcRec.MYCLASS, Integer.TYPE,  Class.forName("java.lang.String")}
									);
		} catch (Exception e) {
			throw catchException(e, "writeRec");
		}
	}


	/** 読み込み（ハンドラなし）
	* テーブル種類・基本情報IDは引数ではなく設定済みの値を使う
	* @param	readStyle 	読み込みモード
	*/
	public CAcRec[] readRecsSvl(int readStyle, Object rec, int mstType, String basicID) throws CAcException
	{
		try {
			// The mstType and basicID parameters are not sent; the stored MstType and BasicID
			// fields go in their place.
			return (CAcRec[])myInvoke(
										"readRecsSvl",
										ServerClsName,
										"readRecsSvl",
										new Object[]{new Integer(readStyle), rec, new Integer(MstType), BasicID},
										new Class[]{Integer.TYPE, Class.forName("java.lang.Object"), Integer.TYPE, Class.forName("java.lang.String")}
									);
		} catch (Exception e) {
			throw catchException(e, "readRecsSvl");
		}
	}

	/** 自動情報検索開始
	*/
	public CAcRec[] readRecsFirst(
									int styles,
									Object rec
								) throws CAcException
	{
		try {
			// Only the style and the search record are sent, without MstType or BasicID.
			return (CAcRec[])myInvoke(
										"readRecsFirst",
										ServerClsName,
										"readRecsFirst",
										new Object[]{new Integer(styles), rec},
										new Class[]{Integer.TYPE, Class.forName("java.lang.Object")}
									);
		} catch (Exception e) {
			throw catchException(e, "readRecsFirst");
		}
	}

	/** 次情報検索開始
	*/
	public CAcRec[] readRecs(int records) throws CAcException {
		try {
			// Sends just the requested record count; the result is cast to a record array.
			return (CAcRec[])myInvoke(
										"readRecs",
										ServerClsName,
										"readRecs",
										new Object[]{new Integer(records)},
										new Class[]{Integer.TYPE}
									);
		} catch (Exception e) {
			throw catchException(e, "readRecs");
		}
	}

	/** 読み込み処理に対し、終了処理を行う（ハンドラなし）
	* @param mstType ハンドル
	*/
	public void readCancel(int mstType) throws CAcException {
		try {
			// The parameter named mstType fills the first, handle slot, followed by the stored
			// MstType and BasicID.
			myInvoke(
						"readCancelSvl",
						ServerClsName,
						"readCancelSvl",
						new Object[]{new Integer(mstType), new Integer(MstType), BasicID},
						new Class[]{Integer.TYPE,Integer.TYPE,Class.forName("java.lang.String")}
					);
		} catch (Exception e) {
			throw catchException(e, "readCancel");
		}
	}

	/** レコードまとめて書き込み（ハンドラなし）
	* @param mstType ハンドル
	* @param wrecs 書き込みレコード
	* @return 採番ID
	*/
	public String[]	writeRecs(int mstType, CAcRec[] wrecs) throws CAcException
	{
		try {
			// The record array is typed with CAcRec.MYARRAYCLASS so the server sees an array
			// parameter.
			return (String[])myInvoke(
									"writeRecsSvl",
									ServerClsName,
									"writeRecsSvl",
									new Object[]{new Integer(mstType), wrecs, new Integer(MstType), BasicID},
									new Class[]{Integer.TYPE, CAcRec.MYARRAYCLASS, Integer.TYPE, Class.forName("java.lang.String")}
								);
		} catch (Exception e) {
			throw catchException(e, "writeRecs");
		}
	}


	/** レコードまとめて置換（ハンドラなし）
	* @param mstType ハンドル
	* @param wrecs 書き込みレコード
	* @return 採番ID
	*/
	public String[] replaceRecs(int mstType, CAcRec[] wrecs) throws CAcException {
		try {
			// Same argument layout as writeRecs, sent to replaceRecsSvl instead.
			return (String[])myInvoke(
									"replaceRecsSvl",
									ServerClsName,
									"replaceRecsSvl",
									new Object[]{new Integer(mstType), wrecs, new Integer(MstType), BasicID},
									new Class[]{Integer.TYPE, CAcRec.MYARRAYCLASS, Integer.TYPE, Class.forName("java.lang.String")}
								);
		} catch (Exception e) {
			throw catchException(e, "replaceRecs");
		}
	}

	/** 一意性チェック
	* @param	records ハンドル
	* @param	keys 一意性チェックするキー
	*/
	public boolean[] checkUniqueID(int records, String[] keys) throws CAcException {
		try {
			// The reply is cast to boolean[]; the key array is typed with
			// CCmConstant.STRING_ARRAY_CLASS.
			return (boolean[])myInvoke(
				"checkUniqueIDSvl",
				ServerClsName,
				"checkUniqueIDSvl",
				new Object[]{new Integer(records), keys, new Integer(MstType), BasicID},
				new Class[]{Integer.TYPE, CCmConstant.STRING_ARRAY_CLASS, Integer.TYPE, Class.forName("java.lang.String")}
			);
		} catch (Exception e) {
			throw catchException(e, "checkUniqueID");
		}
	}

	/** サーバーへの接続確認（何もしない）
	*/
	public void hello() throws CAcException {

	}

	/** 整数から基本情報IDの文字列ﾃﾞｰﾀを作成する
	*/
	private static String toStrBasicID(int basicNo) throws CAcException {
		String	basicID = null;

		// 基本情報ＩＤ設定
		if (basicNo <= 999 && basicNo >= 0) {		// 0〜999は4桁に整形
			// Values 0 through 999 go to CCmConstant.format with width 4. Anything outside that
			// range, such as 1000 or -1, becomes its plain decimal text, "1000" or "-1".
			basicID = CCmConstant.format(4, basicNo);
		} else {
			// 数字を文字列として排出
			basicID = String.valueOf(basicNo);
		}

	return basicID;
	}
}
