package QualeRo;

import CmData.CAcException;
import CmData.IEjbAction;

import PelvaVia.CEjbActionClient;

public class CEjbAcActionClient extends CEjbActionClient implements IEjbAction{

  public CEjbAcActionClient(int iCoType) throws CAcException{
    super(iCoType);
    // Set after super(), so these replace any names the base constructor assigned.
    ServerClsName = "AcNS.CEjbAcAction";
    ServletClsName = "CmSvr.CHttpServlet";
  }

}
