/*
 * Client stub for the IEjbEasy operations. Most methods pack their arguments into an Object array
 * and a matching Class array, send them through the inherited myInvoke under ServerClsName, and
 * cast the reply. Every failure is rethrown as the CAcException that catchException builds, tagged
 * with the method name. One exception is the bulk read path. requestRec fetches every batch in a
 * single call and keeps them in RtnTargetRec, and readRecs then hands them out locally, one batch
 * per call, without contacting the server again.
 */
package QualeRo;

import AcData.CDenpyoKey;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CTargetRec;
import AcData.IEjbEasy;
import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcException;

import PelvaVia.CEjbClient;

import java.util.Vector;

public class CEjbEasyClient extends CEjbClient implements IEjbEasy
{

  /**
   * Holds the batches left over from the last requestRec, each element a CTargetRec array.
   * readRecs consumes them from the front, and the next requestRec replaces the whole vector,
   * dropping any batches that were not read.
   */
  private Vector RtnTargetRec = null;

  public CEjbEasyClient(int pgId) throws CAcException{
    super(pgId);
    ServerClsName = "AcNS.CEjbEasy";
    ServletClsName = "CmSvr.CHttpServlet";
  }

  /**
   * There is no remote session to release, so remove and disconnect are left empty.
   */
  public void remove(){;}
  public void disconnect() throws CAcException{;}

  public void hello()throws CAcException {
    return;
  }

  /**
   * Despite its name, this sends the server method "requestAllRec" and keeps the whole result
   * locally. It always returns 1 when the call succeeds, whatever the number of batches received.
   */
  public int requestRec(int iKind, CSelInfo SelInfo, boolean bLock)
    throws CAcException
  {
    try{
      RtnTargetRec = (Vector)myInvoke(
        "requestAllRec"
        ,ServerClsName
        ,"requestAllRec"
        ,new Object[]{new Integer(iKind),SelInfo, new Boolean(bLock)}
        ,new Class[]{int.class,CSelInfo.MYCLASS, boolean.class}
      );
    }
    catch(Exception exp){throw catchException(exp,"requestRec");}
    return 1;
  }

  public CTargetRec readRec(int iKind) throws CAcException
  {
    try{
      return (CTargetRec)myInvoke(
        "readRec"
        ,ServerClsName
        ,"readRec"
        ,new Object[]{new Integer(iKind)}
        ,new Class[]{int.class}
      );
    }
    catch(Exception exp){throw catchException(exp,"readRec");}
  }

  /**
   * Only the server is told to close. The batches still held in RtnTargetRec stay available to
   * readRecs.
   */
  public void closeRec(int iKind) throws CAcException{
    try{
      myInvoke(
        "closeRec"
        ,ServerClsName
        ,"closeRec"
        ,new Object[]{new Integer(iKind)}
        ,new Class[]{int.class}
      );
    }
    catch(Exception exp){throw catchException(exp,"closeRec");}
  }

  public CDenpyoKey[] writeRecs(int iKind, CTargetRec[] TargetRec)
    throws CAcException
  {
    try{
      return (CDenpyoKey[])myInvoke(
        "writeRecs"
        ,ServerClsName
        ,"writeRecs"
        ,new Object[]{new Integer(iKind),TargetRec}
        ,new Class[]{int.class,CTargetRec.MYARRAYCLASS}
      );
    }
    catch(Exception exp){throw catchException(exp,"writeRecs");}
  }

  public CDenpyoKey writeRec(CTargetRec TargetRec) throws CAcException
  {
    try{
      return (CDenpyoKey)myInvoke(
        "writeRec"
        ,ServerClsName
        ,"writeRec"
        ,new Object[]{TargetRec}
        ,new Class[]{CTargetRec.MYCLASS}
      );
    }
    catch(Exception exp){throw catchException(exp,"writeRec");}
  }

  /**
   * Overload that also passes a base slip key and a lock flag, so a different parameter-type array
   * is sent than for readRec(int).
   */
  public CTargetRec readRec(int iKind, CDenpyoKey BaseDenpyoKey,boolean bLock)
    throws CAcException
  {
    try{
      return (CTargetRec)myInvoke(
        "readRec"
        ,ServerClsName
        ,"readRec"
        ,new Object[]{new Integer(iKind),BaseDenpyoKey,new Boolean(bLock)}
        ,new Class[]{int.class,CDenpyoKey.MYCLASS,boolean.class}
      );
    }
    catch(Exception exp){throw catchException(exp,"readRec");}
  }

  /**
   * The handle is boxed as a Long and declared as long.class so that the primitive long signature
   * is used.
   */
  public void clearLock(long handle) throws CAcException
  {
    try{
      myInvoke(
        "clearLock"
        ,ServerClsName
        ,"clearLock"
        ,new Object[]{new Long(handle)}
        ,new Class[]{long.class}
      );
    }
    catch(Exception exp){throw catchException(exp,"clearLock");}
  }


  public void clearLocks() throws CAcException
  {
    try{
      // For this no-argument call, null is passed for both the argument array and the type array.
      myInvoke("clearLocks",ServerClsName,"clearLocks",null,null);
    }
    catch(Exception exp){throw catchException(exp,"clearLocks");}
  }



  public String addTorihikisaki(CTorihikisakiMst TorihikisakiMst,int iLockKind)
    throws CAcException
  {
    try{
      return (String)myInvoke(
        "addTorihikisaki"
        ,ServerClsName
        ,"addTorihikisaki"
        ,new Object[]{TorihikisakiMst,new Integer(iLockKind)}
        ,new Class[]{CTorihikisakiMst.MYCLASS,int.class}
      );
    }
    catch(Exception exp){throw catchException(exp,"addTorihikisaki");}
  }



  public String addTekiyo(CTekiyoMst TekiyoMst)
   throws CAcException
  {

    try{

      return (String)myInvoke(
        "addTekiyo"
        ,ServerClsName
        ,"addTekiyo"
        ,new Object[]{TekiyoMst}
        ,new Class[]{CTekiyoMst.MYCLASS}
      );

    }
    catch(Exception exp){
      throw catchException(exp,"addTekiyo");
    }

  }

  /**
   * iKind is ignored, and the batch comes from the local result of requestRec without a server
   * call. For example, after requestRec stores three arrays, the first three calls return them in
   * order and the fourth returns null.
   */
  public CTargetRec[] readRecs(int iKind)
    throws CAcException
  {
    try {
      // The vector is null before any requestRec and empty once it is drained, and both cases
      // yield null.
      if (RtnTargetRec == null)
              return null;
      if (RtnTargetRec.size() < 1)
              return null;
      CTargetRec[] tr = (CTargetRec[])RtnTargetRec.get(0);
      // Removing the head after reading it advances the queue, so each batch is returned only
      // once.
      RtnTargetRec.remove(0);
      return tr;
    }
    catch (Exception e) {
          throw catchException(e,"readRecs");
    }
  }

  public long writeFusen(CFusenRec FusenRec)
         throws CAcException
  {
    try {
      // The reply is unboxed from Long. A null reply would raise a NullPointerException, which the
      // catch below also turns into a CAcException.
      return ((Long)myInvoke(
         "writeFusen"
        ,ServerClsName
        ,"writeFusen"
        ,new Object[]{FusenRec}
        ,new Class[]{CFusenRec.MYCLASS}
      )).longValue();
    }
    catch (Exception e3) {
      throw catchException(e3,"writeFusen");
    }
  }

  public void deleteFusen(CFusenRec FusenRec)
         throws CAcException
  {
    try {
      myInvoke(
         "deleteFusen"
        ,ServerClsName
        ,"deleteFusen"
        ,new Object[]{FusenRec}
        ,new Class[]{CFusenRec.MYCLASS}
      );
    }
    catch (Exception e3) {
      throw catchException(e3,"deleteFusen");
    }
  }
}
