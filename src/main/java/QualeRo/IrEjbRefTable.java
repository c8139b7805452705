package QualeRo;

import AcData.CRefInfo;
import AcData.CTbHandle;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CRefRec;

import PelvaVia.IrEjbCommon;

import java.rmi.RemoteException;

//***************************************************************************
//EJB参照Ｉ／Ｆ
//***************************************************************************
public interface IrEjbRefTable extends IrEjbCommon
{
	//ログイン
	void connect( CLoginInfo pLoginInfo ) throws RemoteException, CAcException;
	//ログオフ
	void disconnect() throws CAcException, RemoteException;
	
	// 参照情報群読込
	CRefInfo[] readRefInfos() throws RemoteException, CAcException;
	// 参照情報のキーによる読み込み
	CTbHandle requestRec(int pKind, Object pKey) throws RemoteException, CAcException;
	// 参照情報群の読込
	CRefRec[] readRecs(CTbHandle hdl) throws RemoteException, CAcException;
	// 参照情報読込ハンドルの解放
	void closeRec(CTbHandle hdl) throws RemoteException, CAcException;

}
