/*
 * Client stub for the IEjbRefTable reference-table operations. requestRec fetches all matching
 * records in a single remote call and keeps them locally. readRecs returns that array and closeRec
 * discards it, and neither makes a server call. The CTbHandle objects passed around are not used
 * to tell one request apart from another.
 */
package QualeRo;

import AcData.CRefInfo;
import AcData.CTbHandle;
import AcData.IEjbRefTable;

import CmData.CAcException;
import CmData.CRefRec;

import PelvaVia.CEjbClient;

import java.sql.Timestamp;

public class CEjbRefTableClient extends CEjbClient implements IEjbRefTable{

  /**
   * The record array from the last requestRec. It is replaced by the next request and cleared by
   * closeRec.
   */
  private CRefRec[] RtnRefRecs = null;

  public CEjbRefTableClient(int pgId) throws CAcException{
    super(pgId);
    ServerClsName = "AcNS.CEjbRefTable";
    ServletClsName = "CmSvr.CHttpServlet";
  }

  public void remove(){;}
  public void disconnect() throws CAcException{;}

  public CRefInfo[] readRefInfos() throws CAcException{

    try{
      return (CRefInfo[])myInvoke(
        "readRefInfos"
        ,ServerClsName
        ,"readRefInfos"
        ,null
        ,null
      );
    }
    catch(Exception exp){throw catchException(exp,"readRefInfos");}

  }

  public void closeRec(CTbHandle handle) throws CAcException{
    try{
      // Only the local result is dropped, and the server is not contacted. The try/catch wraps an
      // assignment that cannot fail.
      RtnRefRecs = null;
    }
    catch(Exception exp){throw catchException(exp,"closeRec");}
  }

  public CTbHandle requestRec(int iKind, Object CondRec, Timestamp Date)
    throws CAcException
  {
    try{

      RtnRefRecs = (CRefRec[])myInvoke(
        "requestAllRec"
        ,ServerClsName
        ,"requestAllRec"
        ,new Object[]{new Integer(iKind), CondRec, Date }
        ,new Class[]{int.class,Class.forName("java.lang.Object"),Class.forName("java.sql.Timestamp")}
      );

    }
    catch(Exception exp){throw catchException(exp,"requestRec");}

    // A new, empty handle is returned each time. It carries nothing that links it to the stored
    // result.
    return new CTbHandle();
  }

  public CRefRec[] readRecs(CTbHandle handle)
         throws CAcException
  {
    try{
      // The handle is ignored, and the same array is returned on every call until the next
      // requestRec or closeRec. Before any request this returns null.
      return RtnRefRecs;
    }
    catch(Exception exp){throw catchException(exp,"readRecs");}
      
  }
}
