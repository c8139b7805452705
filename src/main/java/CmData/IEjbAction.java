package CmData;

/**
	サーバ内オブジェクトとのインターフェース
*/

public interface IEjbAction extends IEjbCommon {

	// サーバとの接続
	public void connect( CLoginInfo info) throws CAcException;

  	// サーバとの切断
  	public void disconnect() throws CAcException;

	// オペレーション無しで単純に読み取りのみを行う
	public int open( int FLAG) throws CAcException;

	// オペレーションを実行する（FLAGはオペレーション名）
	public CActionInfo execute( int FLAG, CActionCommand cmd) throws CAcException;

	// クローズ（排他制御の状態をもとに戻す）
	public void close( int FLAG) throws CAcException;

}
