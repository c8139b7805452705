/*
 * Purchase and payment breakdown screen built on CEasyInOutUchiwakeFrm, reusing the base frame's
 * fields and panels and supplying its own title, captions, layout and help topic. The purchase
 * side and its fee fields are placed in pnlBdFGSub1, the payment side in pnlBdFGSub2, and the
 * header fields in pnlHdFGSub. All of these panels sit inside the field group pnlFG on the content
 * pane.
 */
package SyreLia;

import AcData.CAcMotherArray;
import AcData.CEasyRec;

import CmData.CAcException;

/** 購入と支払 内訳入力画面
 */
public class CEasyKounyushiharaiUchiwakeFrm extends CEasyInOutUchiwakeFrm{
  /**
   * Purchase and payment breakdown screen. Only captions and the component set differ from the
   * base breakdown frame.
   */
  public CEasyKounyushiharaiUchiwakeFrm(CAcMotherArray motherarray, CEasyRec easyrec) throws CAcException
  {
    super(motherarray, easyrec);
  }
  /**
   * Sets the window title and names the two sections: lbl1 heads the purchase breakdown and lbl101
   * heads the payment breakdown.
   */
  public void resetProperties(){
    this.setTitle("購入と支払の内訳");
    lbl1.setText("購入内訳");
    lbl101.setText("支払内訳");
  }
  public void addComponents(){
    // These tax-class and tax-amount fields for the payment side are hidden. lblKinSumZeikn is
    // still added below, so it keeps its place but is not shown.
    cmbKinZeikbn.setVisible(false);
    txtKinZeikbn.setVisible(false);
    txtKinZeikn.setVisible(false);
    lblKinSumZeikn.setVisible(false);
    // Each panel is attached to its parent before its own fields are added, so the field group
    // holds the whole tree.
    contentPane.add( pnlFG, null );
    pnlFG.add( pnlBdFGSub, null );
    pnlBdFGSub.add( pnlBdFGSub1, null );
    pnlBdFGSub1.add(txthinkamoku, null);
    pnlBdFGSub1.add(txthinhkamoku, null);
    pnlBdFGSub1.add(txthinmokukn, null);
    pnlBdFGSub1.add(cmbhinzeikbn, null);
    pnlBdFGSub1.add(txthinzeikbn, null);
    pnlBdFGSub1.add(txthinzeikn, null);
    pnlBdFGSub1.add(txthintekiyo, null);
    pnlBdFGSub1.add(txthinbumon, null);
    // The purchase side scrolls with bodyScrollBar1 and the payment side with bodyScrollBar2, so
    // each side has its own scroll bar.
    pnlBdFGSub1.add( bodyScrollBar1, null );
    // 手数料
    pnlBdFGSub1.add(txtTesukn, null);
    pnlBdFGSub1.add(cmbTesuZeikbn, null);
    pnlBdFGSub1.add(txtTesuZeikbn, null);
    pnlBdFGSub1.add(txtTesuZeikn, null);
    pnlBdFGSub1.add(txtTesuTekiyo, null);
    pnlBdFGSub1.add(txtTesuBumon, null);
    //調整指定欄
    pnlBdFGSub1.add(lbl1, null);
    pnlBdFGSub1.add(lbl2, null);
    pnlBdFGSub1.add(lbl3, null);
    pnlBdFGSub1.add(lbl4, null);
    pnlBdFGSub1.add(lbl5, null);
    pnlBdFGSub1.add(lbl8, null);
    pnlBdFGSub1.add(lblHinSumkn, null);
    pnlBdFGSub1.add(lblShiharaiTesuryo, null);
    pnlBdFGSub1.add(lbl6, null);
    pnlBdFGSub1.add(lblHinSumZeikn, null);
    pnlBdFGSub1.add(lblHinSoukei, null);
    pnlBdFGSub1.add(lblHinSoukn, null);
    //明細行
    pnlBdFGSub.add( pnlBdFGSub2, null );
    // The payment-side fields go into the second detail panel. This includes cmbkinzeikbn,
    // txtkinzeikbn and txtkinzeikn, which are separate fields from the hidden ones above.
    pnlBdFGSub2.add(txtkinkamoku, null);
    pnlBdFGSub2.add(txtkinhkamoku, null);
    pnlBdFGSub2.add(txtkinshukn, null);
    pnlBdFGSub2.add(cmbkinzeikbn, null);
    pnlBdFGSub2.add(txtkinzeikbn, null);
    pnlBdFGSub2.add(txtkinzeikn, null);
    pnlBdFGSub2.add(txtkintekiyo, null);
    pnlBdFGSub2.add(txtkinbumon, null);
    pnlBdFGSub2.add( bodyScrollBar2, null );
    //調整指定欄
    pnlBdFGSub2.add(lbl101, null);
    pnlBdFGSub2.add(lbl102, null);
    pnlBdFGSub2.add(lbl103, null);
    pnlBdFGSub2.add(lbl104, null);
    pnlBdFGSub2.add(lbl105, null);
    pnlBdFGSub2.add(lblKinSumkn, null);
    pnlBdFGSub2.add(lblKinSumZeikn, null);
    pnlBdFGSub2.add(lblKinSoukei, null);
    pnlBdFGSub2.add(lblKinSoukn, null);
    pnlBdFGSub2.add(lblSagaku, null);
    //ヘッド欄
    pnlFG.add( pnlHdFGSub, null );
    pnlHdFGSub.add( btnFusen, null );
    pnlHdFGSub.add(txtDendt, null);
    pnlHdFGSub.add(txtTorihikisaki, null);
    pnlHdFGSub.add(txtKanno, null);
    pnlHdFGSub.add(txtDenpyoTekiyo, null);
    pnlHdFGSub.add(txtDenpyoBumon, null);
    pnlHdFGSub.add(lblB, null);
    pnlHdFGSub.add(lblA, null);
    pnlHdFGSub.add(lblC, null);
    pnlHdFGSub.add(lblD, null);
    pnlHdFGSub.add(lblE, null);
  }
  /**
   * Returns the help topic number for this screen.
   */
  protected long getMyHelpTopic(){
    return 10070010;
  }
}
