package CmData;

import java.sql.Timestamp;

/**
 * サーバ内オブジェクトとのインターフェース
 */

public interface IEjbMail extends IEjbCommon {

	// サーバとの接続
	public void connect( CLoginInfo info) throws CAcException;

  	// サーバとの切断
  	public void disconnect() throws CAcException;

	// *************************************************
	// WSからの読み取り時
	// *************************************************

	// 読み取りの要求
	public Timestamp requestMail( Timestamp dt) throws CAcException;

	// 読み取り時の次のメールの情報
	public CMailRec readMail() throws CAcException;

	// 読み取り時の次の複数メールの情報
	public CMailRec[] readMails() throws CAcException;

	// 読み取り時のすべてのメールの情報を返す
	public CMailRec[] readAllMailsSvl( Timestamp dt) throws CAcException;

	// 読み込み終了
	public void closeMail() throws CAcException;


	// *************************************************
	// WSへの書き込み時
	// *************************************************

	// メールレコードの個別書き込み
	public long add( CAcMail rec) throws CAcException;

	// メールレコードの個別更新
	public void update( CAcMail rec) throws CAcException;

	// メールレコードの個別削除
	public void delete( long id)  throws CAcException;

	// メール状態の更新
	public void updateState( long id, int state) throws CAcException;

	// メールレコードの個別取得
	public CMailRec get( long id) throws CAcException;

	// *************************************************
	// WS
	// *************************************************

	// ハンドシェイク
  	public void hello() throws CAcException;

}
