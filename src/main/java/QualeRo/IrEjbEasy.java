package QualeRo;

import AcData.CDenpyoKey;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CTargetRec;
import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CLoginInfo;

import PelvaVia.IrEjbCommon;

import java.rmi.RemoteException;

//***************************************************************************
// クラス名： IrEjbEasy
// 機能概要：EJB用簡便登録関数Ｉ／Ｆ
// 備考    ：複数の関数を呼び出さず、一つの関数の呼び出しで伝票登録を行いたい
//         ：際に用いる。
//***************************************************************************
public interface IrEjbEasy extends IrEjbCommon
{
  // ログイン処理
  public void connect(CLoginInfo pLoginInfo) throws CAcException, RemoteException;

  // ログオフ処理
  public void disconnect() throws CAcException, RemoteException;

  // 伝票データのキーによる読み込み
  public CTargetRec readRec(int pKind, CDenpyoKey pKey, boolean pIsLocked) throws CAcException, RemoteException;

  // 伝票データ群を選択条件により読み込む
  // 戻り値：ハンドル値
  // 引数　：伝票種類、選択条件、ロック有無
  public int requestRec(int pKind, CSelInfo pSelInfo, boolean pIsLocked) throws CAcException, RemoteException;

  // 伝票データの読み込み
  public CTargetRec readRec(int hdl) throws CAcException, RemoteException;

  // 伝票データ群の読み込み
  public CTargetRec[] readRecs(int hdl) throws CAcException, RemoteException;

  // 伝票番号読込ハンドルの解放
  public void closeRec(int pHandle) throws CAcException, RemoteException;

  // 伝票登録処理
  public CDenpyoKey writeRec(CTargetRec pDenpyo) throws CAcException, RemoteException;

  // 伝票群登録
  public CDenpyoKey[] writeRecs(int pType, CTargetRec[] pDenpyoRecs) throws CAcException, RemoteException;

  // 伝票ロック解除
  public void clearLock(long pLockKey) throws CAcException, RemoteException;

  // クライアントが保持している全ロックの解除
  public void clearLocks() throws CAcException, RemoteException;

  // 通信テスト用
  public void hello() throws CAcException, RemoteException;
  
  // 付箋データ登録
  public long writeFusen(CFusenRec pFusenRec) throws CAcException, RemoteException;
   
  // 付箋データ削除
  public void deleteFusen(CFusenRec pFusenRec) throws CAcException, RemoteException;
  
  // 取引マスタ追加登録
  public String addTorihikisaki(CTorihikisakiMst pTorihikisaki,int pModhinmei) throws CAcException, RemoteException;
  
  // 摘要マスタ追加
  public String addTekiyo(CTekiyoMst pTekiyoMst) throws CAcException, RemoteException;
  
}
