package CmData;

/**
* EJBの共通インターフェース
*/
public interface IEjbCommon {

	// Remoteの終了
  	public void disconnect()  throws CAcException;

}
