package CmData;

/**
* ログを書き込む能力があることを表すインターフェース
*/
public interface IEjbLogging {

	// ログを書く
	public void writeLog( String appID, int mode, String msg)  throws CAcException;


	// 複数のログを書く
	public void writeLogs( CLogMessage[] logs)  throws CAcException;

}
