/*
 * Declares remote reading of reference tables: list their info, open a handle, read all records,
 * close.
 */
package AcData;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.CRefRec;
import CmData.IEjbCommon;

import java.sql.Timestamp;

public interface IEjbRefTable extends IEjbCommon
{
    public void connect(CLoginInfo loginInfo) throws CAcException;
    public void disconnect() throws CAcException;

    public CRefInfo[] readRefInfos() throws CAcException;

    /**
     * Takes a table key, an ID and a timestamp, and returns a handle for readRecs and closeRec.
     */
    public CTbHandle requestRec(int tbrmKey, Object id, Timestamp timestamp)
        throws CAcException;
    public void closeRec(CTbHandle handle) throws CAcException;

    public CRefRec[] readRecs(CTbHandle handle) throws CAcException;
}
