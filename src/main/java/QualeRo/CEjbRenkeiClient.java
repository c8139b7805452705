/*
 * Client stub for the IEjbRenkei data-conversion operations. Each method sends its arguments
 * through myInvoke to the server class named in the constructor and casts the reply. Every failure
 * is rethrown as the CAcException that catchException builds, tagged with the method name. The
 * class keeps no state of its own, so calls can be made in any order.
 */
package QualeRo;

import GalbeVex.CConvDataInfo;
import GalbeVex.CConvDenData;
import GalbeVex.CConvInfo;
import GalbeVex.CConvMastData;
import GalbeVex.IEjbRenkei;

import CmData.CAcException;

import PelvaVia.CEjbClient;

public class CEjbRenkeiClient extends CEjbClient implements IEjbRenkei{
  public CEjbRenkeiClient(int pgId) throws CAcException{
    super(pgId);
    ServerClsName = "AcNS.CEjbRenkei";
    ServletClsName = "CmSvr.CHttpServlet";
  }
  /**
   * remove, disconnect and hello do nothing, since there is no session state to manage on this
   * side.
   */
  public void remove(){;}
  public void disconnect() throws CAcException{;}
  public CConvInfo getConvInfo() throws CAcException{
    try{
      // For this no-argument call, null is passed for both the argument and type arrays.
      return (CConvInfo)myInvoke("getConvInfo",ServerClsName,"getConvInfo",null,null);
    }catch(Exception exp){throw catchException(exp,"getConvInfo");}
  }
  public void writeMastData(CConvMastData[] MastDatas) throws CAcException{
    try{
      // The whole array goes as one argument, typed by the array class that CConvMastData exposes.
      myInvoke("writeMastData",ServerClsName,"writeMastData",new Object[]{MastDatas},new Class[]{CConvMastData.MYARRAYCLASS});
    }catch(Exception exp){throw catchException(exp,"writeMastData");}
  }
  public CConvDataInfo writeDenData(CConvDenData[] DenDatas,CConvDataInfo DataInfo) throws CAcException{
    try{
      // The reply is the CConvDataInfo sent back by the server, not the DataInfo object that was
      // passed in.
      return (CConvDataInfo)myInvoke("writeDenData",ServerClsName,"writeDenData",new Object[]{DenDatas,DataInfo},new Class[]{CConvDenData.MYARRAYCLASS,CConvDataInfo.MYCLASS});
    }catch(Exception exp){throw catchException(exp,"writeDenData");}
  }
  public CConvDataInfo[] getLog() throws CAcException{
    try{
      // Returns the server's conversion log entries as an array. No arguments are needed.
      return (CConvDataInfo[])myInvoke("getLog",ServerClsName,"getLog",null,null);
    }catch(Exception exp){throw catchException(exp,"getLog");}
  }
  public void hello() throws CAcException{;}
}
