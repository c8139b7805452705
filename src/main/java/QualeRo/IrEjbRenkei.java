package QualeRo;

import GalbeVex.CConvDataInfo;
import GalbeVex.CConvDenData;
import GalbeVex.CConvInfo;
import GalbeVex.CConvMastData;

import CmData.CAcException;
import CmData.CLoginInfo;

import PelvaVia.IrEjbCommon;

import java.rmi.RemoteException;

//***************************************************************************
// クラス名： IrEjbRenkei
// 機能概要：EJB用連携Ｉ／Ｆ
//***************************************************************************

public interface IrEjbRenkei extends IrEjbCommon
{
  //ログイン
  public void connect(CLoginInfo pLoginInfo) throws RemoteException, CAcException;

  //ログオフ
  public void disconnect() throws CAcException, RemoteException;

  //連携定義データ取得
  public CConvInfo getConvInfo() throws RemoteException, CAcException;

  //マスタデータ書込
  public void writeMastData(CConvMastData[] pConvMastDatas) throws RemoteException, CAcException;

  //伝票データ書込
  public CConvDataInfo writeDenData(CConvDenData[] pConvDenDatas, CConvDataInfo pConvDataInfo) throws RemoteException, CAcException;

  //ログ取得
  public CConvDataInfo[] getLog() throws RemoteException, CAcException;

  // 通信テスト用
  public void hello() throws RemoteException, CAcException;

}
