/*
 * A subclass of CEasyInOutFrm built with mode 0 for purchases and payments: it sets the title and
 * header labels, opens the matching print frame on F11, and returns its help topic.
 */
package SyreLia;

import AcData.CEasyAplArray;

import CmData.CAcException;
import CmData.CAcInstanceException;

public class CEasyKounyuShiharaiFrm extends CEasyInOutFrm {
  public CEasyKounyuShiharaiFrm() throws CAcInstanceException {
    super(0);
  }
  public CEasyKounyuShiharaiFrm(CEasyAplArray aplarray) throws CAcException {
    super(0, aplarray);
  }
  protected void setTitleLabels(){
    //ラベルタイトル設定
    lblTitle.setText("購入と支払");
    lblH1.setText("出金元");
    lblB2.setText("購入先");
    setTitle(lblTitle.getText());
    // The subclass labels are set first, then the base class finishes its own label setup.
    super.setTitleLabels();
  }
  protected void btnF11_actionPerformed() {
    runPrintFrm("LandeTro.CPEasyKonyuFrm");
  }
  protected long getMyHelpTopic() {
    return 10070001;
  }
}
