package QualeRo;

import AcData.CChoboInfo;
import AcData.CDenpyoKey;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CLoginInfo;

import PelvaVia.IrEjbCommon;

import java.rmi.RemoteException;

//***************************************************************************
//EJB更新処理用Ｉ／Ｆ
//***************************************************************************
public interface IrEjbTrgTable extends IrEjbCommon
{
	//ログイン
	void connect(CLoginInfo pLoginInfo) throws CAcException, RemoteException;
	//ログオフ
	void disconnect() throws CAcException, RemoteException;
	
    // 帳簿情報を取得
    CChoboInfo readChoboInfo(int pRecKind) throws CAcException, RemoteException;
    
	// 伝票データ群を選択条件により読み込む
	// 戻り値：ハンドル値
	CTbHandle requestRec(int pRecKind, CSelInfo pSelInfo, boolean pIsLocked) throws CAcException, RemoteException;

	// 伝票群の読込
	CTargetRec[] readRecs(CTbHandle hdl) throws CAcException, RemoteException;

	// 伝票読込ハンドルの解放
	void closeRec(CTbHandle hdl) throws CAcException, RemoteException;

	// 伝票登録処理
	CDenpyoKey writeRec(CTargetRec pDenpyoRec) throws CAcException, RemoteException;

	// 伝票群登録
	CDenpyoKey[] writeRecs(int pDenpyoKubun, CTargetRec[] pDenpyoRecs) throws CAcException, RemoteException;

	// 伝票のキーによる読み込み
	CTargetRec readRec(int pKind, CDenpyoKey pKey, boolean pIsLocked) throws CAcException, RemoteException;

	// 伝票ロック解除
	void clearLock(CDenpyoKey pDenpyoKey) throws CAcException, RemoteException;

	// クライアントが保持している全ロックの解除
	void clearLocks() throws CAcException, RemoteException;

	// 通信テスト用
	void hello() throws CAcException, RemoteException;
	
	// 摘要マスタ追加登録
	String addTekiyo(CTekiyoMst pTekiyoRec) throws CAcException, RemoteException;
	
	// 原伝データを日付で検索する。
	COrgDenMst[] getOrigins(CDateRec pDate) throws CAcException, RemoteException;
	
	//  原伝追加および伝票登録
	CDenpyoKey writeRec(CTargetRec pTargetRec,COrgDenMst pOrigin) throws CAcException, RemoteException;
	
	// 原伝データ追加
	String addOrigin(COrgDenMst pOrigin) throws CAcException, RemoteException;
	
	// 補助科目マスタ追加
	String addHojokamoku(String pTorihikisakiCode,CHojokamokuMst pHojokamoku) throws CAcException, RemoteException;
	
	// 取引マスタ追加登録
	public String addBzTorihikisaki(CBzTorihikisakiMst pTorihikisaki) throws CAcException;
	
	// 付箋データ登録
	long writeFusen(CFusenRec pFusenRec) throws CAcException, RemoteException;
	   
    // 付箋データ削除
    void deleteFusen(CFusenRec pFusenRec) throws CAcException, RemoteException;
	
}
