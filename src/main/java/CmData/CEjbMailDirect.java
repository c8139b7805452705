/*
 * Runs CEjbMail's ejbInit(null) on construction and ejbTerm(null) when the object is finalized.
 */
package CmData;

import CmSvr.CEjbMail;

/**
 * <P>システム通知管理クラス</P>
 */

public class CEjbMailDirect extends CEjbMail
{
  public CEjbMailDirect(){
    super();
    ejbInit(null);
  }

  public void finalize(){
    ejbTerm(null);
  }
}
