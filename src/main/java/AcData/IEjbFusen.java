/*
 * Declares connection and the write and delete calls for sticky-note records; write returns a
 * long.
 */
package AcData;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.IEjbCommon;

//付箋の書き込み・削除を行う共通インターフェイス
public interface IEjbFusen extends IEjbCommon
{
    public void connect(CLoginInfo loginInfo) throws CAcException;
    public void disconnect() throws CAcException;
    public long writeFusen(CFusenRec fuRec) throws CAcException;
	public void deleteFusen(CFusenRec fuRec) throws CAcException;
}
