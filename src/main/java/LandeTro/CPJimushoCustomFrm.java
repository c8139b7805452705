/*
 * Print dialog for the office custom report with no input fields of its own: at confirmation it
 * selects every record returned by CRefTables.getMyCustom as a type 1 CSelCustom.
 */
package LandeTro;

import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CSelCustom;

/**
 *
 * <p>説明: 事務所構成情報事務所任意帳票</p>
 */

public class CPJimushoCustomFrm extends CPNoSiteiFrm {

  public CPJimushoCustomFrm() throws CAcInstanceException {
    super();
  }

  public CPJimushoCustomFrm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
    super(SelInfo, PrintJoken);
  }

  protected void setPrintInfo(CPrintInfo PrintInfo) {
    PrintInfo.setType(1380);
  }

  /**
   * <p>最終的な整合性判断を行う</p>
   * @return 問題なければtrue
   * @see CLandeTroFrm#finalCheck()
   */
  protected boolean finalCheck() {
    // A null table shows message 158 and returns false, which stops the print. An empty table
    // still passes, with no IDs.
    SelInfo = new CSelInfo();

    CSelCustom sel = new CSelCustom(1);

    CRefArray ary;
    ary = CRefTables.getMyCustom();  //共通顧問先
    if(ary == null) {
      CMsgBox.show(this, 158, "", "CPJimushoCustomFrm");
      return false;
    }

    for(int i = 0, max = ary.size(); i < max; i++) {
      sel.IDs.add(ary.get(i).ID);
    }

    SelInfo.SelElements.add(sel);
    return true;
  }


  protected long getMyHelpTopic() {
    return 20060102;
  }
}
