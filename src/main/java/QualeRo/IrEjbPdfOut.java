package QualeRo;

import AcData.CPrintHandle;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CPrintJoken;

import PelvaVia.IrEjbCommon;

import java.rmi.RemoteException;

//***************************************************************************
// クラス名： IrEjbPdfOut
// 機能概要：EJB用PDF出力Ｉ／Ｆ
//
//***************************************************************************
public interface IrEjbPdfOut extends IrEjbCommon
{
  // ログイン処理
  public void connect(CLoginInfo pLoginInfo) throws CAcException, RemoteException;

  // ログオフ処理
  public void disconnect() throws CAcException, RemoteException;

  // 出力データの読込み
  public CPrintHandle requestPrint(int pKind,CSelInfo pSelInfo,CPrintJoken pJoken) throws CAcException, RemoteException;

  // 出力ハンドルの解放
  public void closePrint(CPrintHandle pHdl) throws CAcException, RemoteException;

  // 通信テスト用
  public void hello() throws CAcException, RemoteException;
}
