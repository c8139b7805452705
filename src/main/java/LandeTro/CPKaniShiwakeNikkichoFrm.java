/*
 * Reuses CPShiwakeNikkichoFrm unchanged apart from print type 1800 and its help topic; the
 * two-argument constructor passes the selection and print conditions to the superclass.
 */
package LandeTro;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

public class CPKaniShiwakeNikkichoFrm
    extends CPShiwakeNikkichoFrm {
  @Override
  protected void setPrintInfo(CPrintInfo info){
    info.setType(1800);
  }

  public CPKaniShiwakeNikkichoFrm() throws CAcInstanceException {
  }

  public CPKaniShiwakeNikkichoFrm(CSelInfo sel, CPrintJoken joken) throws
      CAcInstanceException {
    super(sel, joken);
  }

  @Override
  protected long getMyHelpTopic(){
    return 10010109L;
  }
 }
