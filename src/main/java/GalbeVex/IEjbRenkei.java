package GalbeVex;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.IEjbCommon;

/**
 * 連携 EJB インターフェース
 */
public interface IEjbRenkei extends IEjbCommon
{
	//ログイン
	public void connect(CLoginInfo loginInfo) throws CAcException;

	//ログオフ
	public void disconnect() throws CAcException;

	//連携定義データ取得
	public CConvInfo getConvInfo() throws CAcException;

	//マスタデータ書込
	public void writeMastData(CConvMastData[] MastDatas) throws CAcException;

	//伝票データ書込
	public CConvDataInfo writeDenData(CConvDenData[] DenDatas, CConvDataInfo DataInfo) throws CAcException;

	//ログ取得
	public CConvDataInfo[] getLog() throws CAcException;

	// 通信テスト用
	public void hello() throws CAcException;
}
