/*
 * Client stub for the IEjbTrgTable slip and master operations. Remote methods pass an argument
 * array and a matching type array to myInvoke under ServerClsName, and most of them wrap failures
 * with catchException. requestRec fetches every batch in a single call into RtnTargetRec. Then
 * requestCount counts the records without consuming them, and readRecs drains them one batch at a
 * time. Several interface methods (closeRec, clearLock, clearLocks, disconnect, remove, hello) are
 * empty on this side.
 */
package QualeRo;

import AcData.CChoboInfo;
import AcData.CDenpyoKey;
import AcData.CFusenRec;
import AcData.CSelInfo;
import AcData.CTargetRec;
import AcData.CTbHandle;
import AcData.CZandakaRec;
import AcData.IEjbTrgTable;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.COrgDenMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CDateRange;
import CmData.CDateRec;

import PelvaVia.CEjbClient;

import java.util.Vector;

public class CEjbTrgTableClient extends  CEjbClient 
       implements IEjbTrgTable{

  /**
   * The queue of CTargetRec arrays from the last requestRec. readRecs removes from the front,
   * requestCount reads without removing, and a new requestRec replaces it.
   */
  private Vector RtnTargetRec = null;

  public CEjbTrgTableClient(int pgId) throws CAcException{
    super(pgId);
    ServerClsName = "AcNS.CEjbTrgTable";
    ServletClsName = "CmSvr.CHttpServlet";
  }



  public void disconnect() throws CAcException {
    return;
  }

  public void remove() {
    return;
  }

  /**
   * Returns without contacting the server, so no locks are released by this call.
   */
  public void clearLocks() throws CAcException {
    return;
  }

  public void hello()throws CAcException {
    return;
  }


  public CDenpyoKey writeRec(CTargetRec TargetRec)
         throws CAcException
  {
    try{
      return (CDenpyoKey)myInvoke(
        "writeRec"
        ,ServerClsName
        ,"writeRec"
        ,new Object[]{TargetRec}
        ,new Class[]{CTargetRec.MYCLASS}
      );
    }catch(Exception exp){throw catchException(exp,"writeRec");}
  }


  public CTargetRec readRec(int iKind, CDenpyoKey BaseDenpyoKey,boolean bLock)
    throws CAcException
  {
    try {
      return (CTargetRec) myInvoke("readRec",ServerClsName,"readRec",new Object[]{new Integer(iKind),BaseDenpyoKey,new Boolean(bLock)},new Class[]{int.class,CDenpyoKey.MYCLASS,boolean.class});
    }catch(Exception exp){throw catchException(exp,"readRec");}
  }

  /**
   * Returns without any remote call, and the key is ignored.
   */
  public void clearLock(CDenpyoKey BaseDenpyoKey) throws CAcException {
    return;
  }


  public CDenpyoKey[] writeRecs(int iKind, CTargetRec[] TargetRec,boolean b)
         throws CAcException
  {
    try{
      // The trailing boolean is sent as a primitive argument, typed boolean.class.
      return (CDenpyoKey[])myInvoke("writeRecs",ServerClsName,"writeRecs",new Object[]{new Integer(iKind),TargetRec,new Boolean(b)},new Class[]{int.class,CTargetRec.MYARRAYCLASS,boolean.class});
    }catch(Exception exp){throw catchException(exp,"writeRecs");}
  }


  public CDenpyoKey[] writeGetujiRecs(CTargetRec[] TargetRecs,int iRironsanshutsu)
         throws CAcException
  {
    // There is no try/catch here. This compiles only because any checked exception myInvoke throws
    // fits the declared CAcException, so such failures reach the caller without the method-name
    // tag the wrapped calls add.
    return (CDenpyoKey[])myInvoke(
       "writeGetujiRecs"
      ,ServerClsName
      ,"writeGetujiRecs"
      ,new Object[]{TargetRecs,new Integer(iRironsanshutsu)}
      ,new Class[]{CTargetRec.MYARRAYCLASS,int.class}
    );
  }



  public CDenpyoKey[] writeDenpyoRecs(CTargetRec[] TargetRecs)
         throws CAcException
  {
     return (CDenpyoKey[])myInvoke(
        "writeDenpyoRecs"
       ,ServerClsName
       ,"writeDenpyoRecs"
       ,new Object[]{TargetRecs}
       ,new Class[]{CTargetRec.MYARRAYCLASS}
     );
  }


  public String writeCnvDenpyoRecs(CTargetRec[] TargetRecs,int TsukekaeFlag)
         throws CAcException
  {
    // This also has no wrapper. The server's String reply is returned as is.
    return (String)myInvoke(
       "writeCnvDenpyoRecs"
       ,ServerClsName
       ,"writeCnvDenpyoRecs"
       ,new Object[]{TargetRecs,new Integer(TsukekaeFlag)}
       ,new Class[]{CTargetRec.MYARRAYCLASS,int.class}
    );
  }

  public Vector readCnvRireki(CDateRange DateRg, int iKind)
    throws CAcException{
    // The parameter type comes from DateRg.getClass(), so a null DateRg fails with a
    // NullPointerException before the call, and a subclass instance sends its own class as the
    // declared type.
    return (Vector) myInvoke("readCnvRireki",ServerClsName,"readCnvRireki",new Object[]{DateRg,new Integer(iKind)},new Class[]{DateRg.getClass(),int.class});
  }

  /**
   * Only returns. RtnTargetRec is not cleared, so batches left from requestRec can still be read
   * afterwards.
   */
  public void closeRec(CTbHandle handle) throws CAcException {
    return;
  }


  public CTbHandle requestRec(int iKind, CSelInfo SelInfo, boolean bLock)
         throws CAcException
  {
      try {
          RtnTargetRec = (Vector)myInvoke(
              "requestAllRec"
              ,ServerClsName
              ,"requestAllRec"
              ,new Object[]{new Integer(iKind),SelInfo, new Boolean(bLock)}
              ,new Class[]{int.class,CSelInfo.MYCLASS, boolean.class}
          );
          // The handle is new and empty. Later calls that take a handle ignore it and work on
          // RtnTargetRec.
          return new CTbHandle();
      }catch(Exception exp){throw catchException(exp,"requestRec");}
  }


  public CChoboInfo readChoboInfo(int iKind) throws CAcException
  {
     try {
         return (CChoboInfo)myInvoke(
                       "readChoboInfo"
                      ,ServerClsName
                      ,"readChoboInfo"
                      ,new Object[]{new Integer(iKind) }
                      ,new Class[]{int.class}
         );
     }
     catch(Exception exp)
     {
        throw catchException(exp,"readChoboInfo");
     }
  }


   /**
    * Counts records without removing them. Arrays whose runtime type is a CZandakaRec array are
    * skipped, and null slots are not counted. For example, a vector holding a CTargetRec array of
    * 3 with one null entry plus a CZandakaRec array of 2 gives a count of 2.
    */
   public int requestCount(CTbHandle handle) throws CAcException{
        try{
            if (RtnTargetRec == null)
                    return 0;
            if (RtnTargetRec.size() < 1)
                    return 0;
            int cnt = 0;
            int vsize = RtnTargetRec.size();
            for(int i = 0; i < vsize; i++) {

                CTargetRec[] tr = (CTargetRec[])RtnTargetRec.get(i);
                if (tr instanceof CZandakaRec[])
                    continue;
                // A null array in the vector would make this loop throw a NullPointerException,
                // which the catch turns into a CAcException.
                for(CTargetRec targetRec:tr) {
                    if (targetRec != null)
                        cnt++;
                }
            }
            return cnt;

        }catch(Exception exp){throw catchException(exp,"readRecs");}
   }

  /**
   * The handle is ignored. Each call returns the head batch and removes it, and returns null once
   * the vector is empty or before any requestRec.
   */
  public CTargetRec[] readRecs(CTbHandle handle) throws CAcException{
    try{
      if (RtnTargetRec == null)
              return null;
      if (RtnTargetRec.size() < 1)
              return null;
      CTargetRec[] tr = (CTargetRec[])RtnTargetRec.get(0);
      RtnTargetRec.remove(0);
      return tr;
    }catch(Exception exp){throw catchException(exp,"readRecs");}
  }

  public String addTekiyo(CTekiyoMst TekiyoMst) throws CAcException{
      try{
          return (String) myInvoke(
              "addTekiyo"
              ,ServerClsName
              ,"addTekiyo"
              ,new Object[]{TekiyoMst}
              ,new Class[]{CTekiyoMst.MYCLASS}
          );
      }catch(Exception exp){throw catchException(exp,"addTekiyo");}
  }
    public COrgDenMst[] getOrigins(CDateRec DateRec) throws CAcException{
       try{
           return (COrgDenMst[]) myInvoke(
                 "getOrigins"
                 ,ServerClsName
                 ,"getOrigins"
                 ,new Object[]{DateRec}
                 ,new Class[]{CDateRec.MYCLASS}
           );
       }catch(Exception exp){throw catchException(exp,"getOrigins");}
    }
  public CDenpyoKey writeRec(CTargetRec TargetRec, COrgDenMst OrgDen)
    throws CAcException
  {
    try{
      // The "(orgDen)" tag on the exception tells this overload apart from writeRec(CTargetRec).
      return (CDenpyoKey)myInvoke("writeRec",ServerClsName,"writeRec",new Object[]{TargetRec,OrgDen},new Class[]{CTargetRec.MYCLASS,COrgDenMst.MYCLASS});
    }catch(Exception exp){throw catchException(exp,"writeRec(orgDen)");}
  }
    public String addOrigin(COrgDenMst mst)  throws CAcException{
       try{
           return (String) myInvoke(
                 "addOrigin"
                 ,ServerClsName
                 ,"addOrigin"
                 ,new Object[]{mst}
                 ,new Class[]{COrgDenMst.MYCLASS}
           );
       }catch(Exception exp){throw catchException(exp,"addOrigin");}
    }

    public String addHojokamoku(String topLvKmCode,CHojokamokuMst mst)  throws CAcException{
        try{
            return (String) myInvoke(
                 "addHojokamoku"
                 ,ServerClsName
                 ,"addHojokamoku"
                 ,new Object[]{topLvKmCode,mst}
                 ,new Class[]{Class.forName("java.lang.String"),CHojokamokuMst.MYCLASS}
           );
        }catch(Exception exp){throw catchException(exp,"addHojokamoku");}
    }

    public String addBzTorihikisaki(CBzTorihikisakiMst mst)  throws CAcException{
       try{
           return (String) myInvoke(
                 "addBzTorihikisaki"
                 ,ServerClsName
                 ,"addBzTorihikisaki"
                 ,new Object[]{mst}
                 ,new Class[]{CBzTorihikisakiMst.MYCLASS}
           );
       }catch(Exception exp){throw catchException(exp,"addBzTorihikisaki");}
    }

  public long writeFusen(CFusenRec FusenRec)  throws CAcException
  {
    try {
      // Unboxing the Long reply means a null reply throws a NullPointerException, which the catch
      // turns into a CAcException.
      return ((Long) myInvoke("writeFusen",ServerClsName,"writeFusen",new Object[]{FusenRec},new Class[]{CFusenRec.MYCLASS})).longValue();
    }catch(Exception exp){throw catchException(exp,"writeFusen");}
  }

  public void deleteFusen(CFusenRec FusenRec)  throws CAcException
  {
     try {
         myInvoke("deleteFusen",ServerClsName,"deleteFusen",new Object[]{FusenRec},new Class[]{CFusenRec.MYCLASS});
     }catch(Exception exp){throw catchException(exp,"deleteFusen");}
  }

}
