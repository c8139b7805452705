package PelvaVia;

import CmData.CAcException;

import java.rmi.RemoteException;

/** リモートオブジェクト・インターフェイス
*/
public interface IrEjbCommon {

	/** 切断
	*/
	public void disconnect() throws CAcException, RemoteException;

}
