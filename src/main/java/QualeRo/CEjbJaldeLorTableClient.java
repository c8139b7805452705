/*
 * Sets up a master-table client that inherits all its operations from CEjbMstTableClient and only
 * sets the server class and servlet names it targets.
 */
package QualeRo;

import CmData.CAcException;
import CmData.IEjbMstTable;

import PelvaVia.CEjbMstTableClient;

public class CEjbJaldeLorTableClient extends  CEjbMstTableClient implements IEjbMstTable{

  public CEjbJaldeLorTableClient(int pgId) throws CAcException{
    super(pgId);
    ServerClsName = "AcNS.CEjbMstTable";
    ServletClsName = "CmSvr.CHttpServlet";
  }


  }
