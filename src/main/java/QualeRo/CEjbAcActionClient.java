/*
 * Sets up an action client that inherits its behaviour from CEjbActionClient and only sets the
 * server class and servlet names it targets.
 */
package QualeRo;

import CmData.CAcException;
import CmData.IEjbAction;

import PelvaVia.CEjbActionClient;

public class CEjbAcActionClient extends CEjbActionClient implements IEjbAction{

  /**
   * The names are assigned after super(pgId), so they replace any values the parent constructor
   * may have set.
   */
  public CEjbAcActionClient(int pgId) throws CAcException{
    super(pgId);
    ServerClsName = "AcNS.CEjbAcAction";
    ServletClsName = "CmSvr.CHttpServlet";
  }

}
