/*
 * Declares the remote session for simple entry: connect, open a record request that returns an int
 * handle, read and write target records, clear locks, and add counterparty and summary masters.
 */
package AcData;

import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;
import CmData.CLoginInfo;
import CmData.IEjbCommon;

public interface IEjbEasy extends IEjbCommon, IEjbFusen{
    public void connect(CLoginInfo loginInfo) throws CAcException;
    public void disconnect() throws CAcException;

    /**
     * The returned int handle is passed to readRec and closeRec.
     */
    public int requestRec(int tbrmNo, CSelInfo selInfo, boolean forEdit) throws CAcException;
    public CTargetRec readRec(int handle) throws CAcException;
    public void closeRec(int handle) throws CAcException;

    public CDenpyoKey[] writeRecs(int handle, CTargetRec[] recs) throws CAcException;
    public CDenpyoKey writeRec(CTargetRec rec) throws CAcException;

    /**
     * Reads one record by key under an open handle, with optional edit lock.
     */
    public CTargetRec readRec(int handle, CDenpyoKey key, boolean forEdit) throws CAcException;
    public void clearLock(long handle) throws CAcException;
    public void clearLocks() throws CAcException;
    /**
     * Returns a String, presumably the new key.
     */
    public String addTorihikisaki(CTorihikisakiMst torihikisakiMst, int tornoShurui)
        throws CAcException;

    public CTargetRec[] readRecs(int tbrmNo) throws CAcException;
    public void hello() throws CAcException;
    public String addTekiyo(CTekiyoMst tekiyoMst) throws CAcException;
}
