/*
 * Declares the remote ledger-data session: open handles, count, read and write target records, and
 * manage locks. It also adds masters and writes monthly, slip and conversion batches.
 */
package AcData;

import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.IEjbCommon;

import java.util.Vector;

public interface IEjbTrgTable extends IEjbCommon, IEjbFusen
{
    public void connect(CLoginInfo loginInfo) throws CAcException;
    public void disconnect() throws CAcException;

    public CChoboInfo readChoboInfo(int appNo) throws CAcException;

    /**
     * Opens a handle used by requestCount, readRecs and closeRec.
     */
    public CTbHandle requestRec(int tbrmKey, CSelInfo selInfo, boolean forEdit)
        throws CAcException;
    public int requestCount(CTbHandle handle) throws CAcException;

    public CTargetRec[] readRecs(CTbHandle handle) throws CAcException;
    public void closeRec(CTbHandle handle) throws CAcException;

    /**
     * A batch write that returns one key per record; doVisitFlag is passed through.
     */
    public CDenpyoKey[] writeRecs(int tbrmKey, CTargetRec[] maruRecs, boolean doVisitFlag)
        throws CAcException;
    public CDenpyoKey writeRec(CTargetRec maruRec) throws CAcException;
    public CTargetRec readRec(int tbrmKey, CDenpyoKey maruNo, boolean forEdit)
        throws CAcException;
    /**
     * Releases one lock by key; clearLocks releases all.
     */
    public void clearLock(CDenpyoKey maruNo) throws CAcException;
    public void clearLocks() throws CAcException;
	public void hello() throws CAcException;
	public String addTekiyo(CTekiyoMst JaldeLor2)
		throws CAcException;


    /**
     * Origin records for a book date, used with the writeRec overload below.
     */
    public COrgDenMst[] getOrigins(CDateRec bookDate) throws CAcException;
    public CDenpyoKey writeRec(CTargetRec maruRec, COrgDenMst origin)
        throws CAcException;
    public String addOrigin(COrgDenMst originRec) throws CAcException;
    public String addHojokamoku(
        String kamokuID, CHojokamokuMst hojoRec)
        throws CAcException;

    /**
     * A batch write with an extra int mode argument.
     */
    public CDenpyoKey[] writeGetujiRecs(
            CTargetRec[] maruRecs, int KBjdtKariGetsujiSwk)
            throws CAcException;
    public CDenpyoKey[] writeDenpyoRecs(CTargetRec[] maruRecs) throws CAcException;

    public String addBzTorihikisaki(CBzTorihikisakiMst bzTRec)
       throws CAcException;

   /**
    * Takes a starting index into the records and returns a String.
    */
   public String writeCnvDenpyoRecs(CTargetRec[] maruRecs, int remainCnvKeyIdx)
           throws CAcException;

   /**
    * Conversion history for a date range, returned as a raw Vector.
    */
   public Vector readCnvRireki(CDateRange dateRange ,int slipCnvSwk) throws CAcException;


}
