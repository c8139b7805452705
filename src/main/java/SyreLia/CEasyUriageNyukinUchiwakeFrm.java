/*
 * Sets up the sales and receipt breakdown window on top of CEasyInOutUchiwakeFrm, which owns every
 * control used here. resetProperties gives the window and the two group headings their text and
 * fixes the positions of the two body groups, their total rows and the fee row. addComponents
 * builds the container tree: pnlFG holds a body group and then a header group. The body group
 * contains the sales lines (pnlBdFGSub1) and the receipt lines plus the fee row (pnlBdFGSub2). The
 * header group holds the sticky-note button, date, customer, number, description and department.
 */
package SyreLia;

import AcData.CAcMotherArray;
import AcData.CEasyRec;

import CmData.CAcException;

import java.awt.Rectangle;

/**
 * <p>Description: かんたんシリーズで、売上と入金の内訳入力を行うフレーム</p>
 */
public class CEasyUriageNyukinUchiwakeFrm
extends CEasyInOutUchiwakeFrm
{
  /**
   * コンストラクタ
   * @param aMother 親の配列
   * @param easyRec 仕訳データ
   * @throws CAcException AcException
   */
  public CEasyUriageNyukinUchiwakeFrm(CAcMotherArray aMother, CEasyRec easyRec) throws CAcException {
    super(aMother, easyRec);
  }

  /**
   * タイトルと各項目の表示名・配置を設定する
   */
  public void resetProperties(){
    this.setTitle("売上と入金の内訳");
    lbl1.setText("売上内訳");
    lbl101.setText("入金内訳");
    // Group 1 spans y 10 to 161 and group 2 spans y 180 to 347, leaving a 19 pixel gap between
    // them.
    pnlBdFGSub1.setBounds(new Rectangle(15, 10, 774, 151));
    pnlBdFGSub2.setBounds(new Rectangle(15, 180, 774, 167));
    // Sales totals sit at y 114 in group 1; in group 2 the fee row is at y 113, with the receipt
    // totals at y 135 below it.
    lbl8.setBounds(new Rectangle(108, 114, 102, 20));
    lblHinSumkn.setBounds(new Rectangle(211, 114, 95, 20));
    // Column edges line up across the groups: the 148-wide tax total label covers x 306 to 454,
    // the span of the fee tax class combo (306 to 357) and fee tax amount (358 to 453).
    lblHinSumZeikn.setBounds(new Rectangle(306, 114, 148, 20));
    lblHinSoukei.setBounds(new Rectangle(454, 114, 50, 20));
    lblHinSoukn.setBounds(new Rectangle(504, 114, 140, 20));
    lblShiharaiTesuryo.setBounds(new Rectangle(5, 115, 103, 17));
    txtTesukn.setBounds(new Rectangle(210, 113, 95, 20));
    cmbTesuZeikbn.setBounds(new Rectangle(306, 113, 51, 20));
    txtTesuZeikn.setBounds(new Rectangle(358, 113, 95, 20));
    txtTesuTekiyo.setBounds(new Rectangle(454, 113, 190, 20));
    txtTesuBumon.setBounds(new Rectangle(645, 113, 102, 20));
    lbl105.setBounds(new Rectangle(108, 135, 102, 20));
    lblKinSumkn.setBounds(new Rectangle(211, 135, 95, 20));
    lblKinSumZeikn.setBounds(new Rectangle(306, 135, 148, 20));
    lblKinSoukei.setBounds(new Rectangle(454, 135, 50, 20));
    lblKinSoukn.setBounds(new Rectangle(504, 135, 140, 20));
    // The difference label shares the receipt totals line, to the right of lblKinSoukn, which ends
    // at x 644.
    lblSagaku.setBounds(new Rectangle(646, 135, 102, 20));
  }

   /**
    * パネルにエントリ項目を追加する
    */
   public void addComponents(){
     // The nesting below decides which group each field belongs to; the fee fields go into group 2
     // with the receipt lines, not into group 1.
     contentPane.add(pnlFG, null);// パネル
     pnlFG.add(pnlBdFGSub, null);// グループ
     pnlBdFGSub.add(pnlBdFGSub1, null);// グループ1
     pnlBdFGSub1.add(txthinkamoku, null);// 科目コード
     pnlBdFGSub1.add(txthinhkamoku, null);
     pnlBdFGSub1.add(txthinmokukn, null);
     pnlBdFGSub1.add(cmbhinzeikbn, null);// 税区分
     pnlBdFGSub1.add(txthinzeikbn, null);
     pnlBdFGSub1.add(txthinzeikn, null);// 税額
     pnlBdFGSub1.add(txthintekiyo, null);// 摘要
     pnlBdFGSub1.add(txthinbumon, null);// 部門
     pnlBdFGSub1.add(bodyScrollBar1, null);
     pnlBdFGSub1.add(DummyItem, null);// ダミー
     pnlBdFGSub1.add(lbl1, null);
     pnlBdFGSub1.add(lbl2, null);
     pnlBdFGSub1.add(lbl3, null);
     pnlBdFGSub1.add(lbl4, null);
     pnlBdFGSub1.add(lbl5, null);
     pnlBdFGSub1.add(lbl8, null);
     pnlBdFGSub1.add(lbl6, null);
     pnlBdFGSub1.add(lblHinSumkn, null);
     pnlBdFGSub1.add(lblHinSumZeikn, null);
     pnlBdFGSub1.add(lblHinSoukei, null);
     pnlBdFGSub1.add(lblHinSoukn, null);
     pnlBdFGSub.add(pnlBdFGSub2, null);// グループ
     pnlBdFGSub2.add(txtkinkamoku, null);// 科目コード
     pnlBdFGSub2.add(txtkinhkamoku, null);
     pnlBdFGSub2.add(txtkinshukn, null);// 仕訳金額
     pnlBdFGSub2.add(cmbkinzeikbn, null);// 税区分
     pnlBdFGSub2.add(txtkinzeikbn, null);
     pnlBdFGSub2.add(txtkinzeikn, null);// 税額
     pnlBdFGSub2.add(txtkintekiyo, null);// 摘要
     pnlBdFGSub2.add(txtkinbumon, null);// 部門
     pnlBdFGSub2.add(bodyScrollBar2, null);
     pnlBdFGSub2.add(txtTesukn, null);
     pnlBdFGSub2.add(cmbTesuZeikbn, null);
     pnlBdFGSub2.add(txtTesuZeikbn, null);
     pnlBdFGSub2.add(txtTesuZeikn, null);
     pnlBdFGSub2.add(txtTesuTekiyo, null);
     pnlBdFGSub2.add(txtTesuBumon, null);
     pnlBdFGSub2.add(lbl101, null);
     pnlBdFGSub2.add(lbl102, null);
     pnlBdFGSub2.add(lbl103, null);
     pnlBdFGSub2.add(lbl104, null);
     pnlBdFGSub2.add(lbl105, null);
     pnlBdFGSub2.add(lblShiharaiTesuryo, null);
     pnlBdFGSub2.add(lblKinSumkn, null);
     pnlBdFGSub2.add(lblKinSumZeikn, null);
     pnlBdFGSub2.add(lbl111, null);
     pnlBdFGSub2.add(lbl110, null);
     pnlBdFGSub2.add(lblKinSoukei, null);
     pnlBdFGSub2.add(lblKinSoukn, null);
     pnlBdFGSub2.add(lblSagaku, null);
     pnlFG.add(pnlHdFGSub, null);// グループ
     //＜ここからヘッダー項目＞
     pnlHdFGSub.add(btnFusen, null);// 付箋ボタン
     pnlHdFGSub.add(txtDendt, null);// 伝票日付
     pnlHdFGSub.add(txtTorihikisaki, null);// 取引先
     pnlHdFGSub.add(txtKanno, null);// 管理NO
     pnlHdFGSub.add(txtDenpyoTekiyo, null);// 伝票摘要
     pnlHdFGSub.add(txtDenpyoBumon, null);// 伝票部門
     pnlHdFGSub.add(lblB, null);// ラベル
     pnlHdFGSub.add(lblA, null);
     pnlHdFGSub.add(lblC, null);
     pnlHdFGSub.add(lblD, null);
     pnlHdFGSub.add(lblE, null);
     // DummyItem stays in group 1 but is hidden and not editable.
     DummyItem.setVisible(false);
     DummyItem.setAcEditable(false);
   }

   /**
    * ヘルプトピックを指定する
    * @return ヘルプトピック番号
    */
   protected long getMyHelpTopic() {
     return 10070011;
   }

}
