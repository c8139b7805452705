/*
 * Sets up a login client that inherits its behaviour from CEjbLoginClient and only sets its server
 * class and the servlet name specific to login.
 */
package QualeRo;

import CmData.CAcException;
import CmData.IEjbLogin;

import PelvaVia.CEjbLoginClient;

public class CEjbAcLoginClient extends CEjbLoginClient implements IEjbLogin{

  /**
   * Assigning the names after the super call makes them override whatever the parent constructor
   * set.
   */
  public CEjbAcLoginClient(int pgId) throws CAcException{
    super(pgId);
    ServerClsName = "AcNS.CEjbLogin";
    ServletClsName = "CmSvr.CLoginHttpServlet";
  }

}
