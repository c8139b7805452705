package CmData;

/**
* インターフェース：IEjbLogin
*/
public interface IEjbLogin extends IEjbCommon, IEjbLogging {

	// *************************************************************************
	// ログイン関連
	// *************************************************************************

	// ログイン
	// （実際の接続はconnectKgで行う）
	public CLoginInfo login( CLoginInfo info) throws CAcException;


	// 事業所への接続
	public CCmAppInfo connectKg( CLoginInfo info) throws CAcException;


	// 上記メソッドの解除
	public void disconnectKg( CLoginInfo info) throws CAcException;


	// ログアウト
	public void logout() throws CAcException;


	// ハンドシェイク
	// クライアント側からの死活チェック用
  	public void hello() throws CAcException;


	// *************************************************************************
	// プログラムの終了・実行
	// *************************************************************************

	// プログラムの実行
	public CAcException runProgram( int kessanKi, int ijiAppId) throws CAcException;

	// プログラムの終了
	public void stopProgram( int kessanKi, int ijiAppId) throws CAcException;

  	// 終了
  	public void disconnect()  throws CAcException;

	// 排他制御外でのログ書き込みの禁止宣言
  	public void prohibitLogging() throws CAcException;
}
