/*
 * Defines the sales-and-receipt entry screen on CEasyInOutFrm, passing 1 to each superclass
 * constructor and supplying its own title, labels, print frame and help topic.
 */
package SyreLia;

import AcData.CEasyAplArray;

import CmData.CAcException;
import CmData.CAcInstanceException;

/**
 * <p>Description: かんたんシリーズで、売上と入金の登録を行う画面のクラス</p>
 */
public class CEasyUriageNyuknFrm extends CEasyInOutFrm {

  /**
   * コンストラクタ
   * @throws CAcInstanceException
   */
  public CEasyUriageNyuknFrm() throws CAcInstanceException {
    super(1);
  }

  /**
   * コンストラクタ
   * @param aPeropertyArray 親の配列
   * @throws CAcException
   */
  public CEasyUriageNyuknFrm(CEasyAplArray aPeropertyArray) throws CAcException {
    super(1, aPeropertyArray);
  }

  /**
   * タイトルと項目名を設定する
   */
  protected void setTitleLabels(){
    // Label texts are set before super.setTitleLabels runs, and the frame title is copied from
    // lblTitle.
    lblTitle.setText("売上と入金");
    lblH1.setText("入金元");
    lblB2.setText("得意先");
    this.setTitle(lblTitle.getText());//項目(ヘッダー)名に合わせてFrame名も変更
    super.setTitleLabels();
  }

  /**
   * [F11]キー、印刷ボタン部の処理
   * 印刷フレームを起動
   */
  protected void btnF11_actionPerformed() {
    // The print frame is named by its class name string.
    runPrintFrm("LandeTro.CPEasyUriageFrm");
  }

  protected long getMyHelpTopic() {
    return 10070002;
  }

}
