/*
 * Session-less stub that asks the server class CmSvr.CsAcOffice for office information by name.
 */
package PelvaVia;

import CmData.CAcException;
import CmData.COperationInfo;

public class CSvlAcOffice extends CSvlStub implements IsAcOffice {

	public CSvlAcOffice(COperationInfo opeInfo) {
		super("CmSvr.CsAcOffice", opeInfo);
	}

	/** AcOffice情報の取得
	 * @param	name 	AcOfficeの種別
	*/
	public Object getAcOfficeInfo(String name)
		throws CAcException
	{
		// A null name throws NullPointerException here, since its class supplies the type.
		return myInvoke(
							"getAcOfficeInfo",		//エラー時、表示名にされるメソッド
							ServerClsName,				//操作クラス名
							"getAcOfficeInfo",		//操作メソッド名
							new Object[]{name},
							new Class[]{name.getClass()}
					);
	}
}
