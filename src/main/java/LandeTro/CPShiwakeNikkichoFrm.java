/*
 * Lays out and assembles the print-condition form for print type 140 on top of CPSiteiOfDayFrm,
 * whose inherited controls it positions and places in panels. setPrintInfo fixes the type and
 * switches on useSonotaKensaku. resetProperties then sets bounds and addComponents builds the
 * panel tree. Both read useSonotaKensaku, PrintInfo.PrintType and CAppInfo's isTorihikiZanKanri
 * setting, so the chk...WithSonota boxes and chkOutCode only appear when setPrintInfo has run
 * first. The department block is built as a list, as a tree with a pattern combo, or left out,
 * depending on getBumonType.
 */
package LandeTro;

import AlnoVel.CAcConstant;

import AcData.CAppInfo;
import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Dimension;
import java.awt.Rectangle;

public class CPShiwakeNikkichoFrm
    extends CPSiteiOfDayFrm {

  /**
   * Print情報をセットする。
   * @param pi CPrintInfo 印刷情報
   */
  protected void setPrintInfo(CPrintInfo pi) {
    // The type is set on the passed object and then read back from its PrintType field; only when
    // that reads 140 is useSonotaKensaku switched on, and nothing here turns it off again.
    pi.setType(140);
    if (pi.PrintType == 140) {
      useSonotaKensaku = true;
    }

  }

  //コンストラクタ
  public CPShiwakeNikkichoFrm() throws CAcInstanceException {
    super();
  }

  //コンストラクタ
  public CPShiwakeNikkichoFrm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws
      CAcInstanceException {
    super(SelInfo, PrintJoken);
  }

  public void resetProperties() {
    // サイズ
    this.setSize(new Dimension(546, 735));
    pnlFG.setBounds(new Rectangle(0, 0, 546, 735));
    pnlFGSub.setBounds(new Rectangle( -3, 40, 546, 637));
    // The button strip sits near the bottom of pnlFG: with the height of 735 set just above, y =
    // 735 - 60 + 5 = 680.
    pnlPrintBtn.setBounds(new Rectangle( -10, pnlFG.getHeight() - 60 + 5, 546,
                                        25));

    // 期間
    lblKikanTitle.setBounds(new Rectangle(21, 3, 80, 18));
    // 期間指定
    pnlNendoFGSub.setBounds(new Rectangle(21, 23, 219, 95));
    // チェックBox//伝票番号
    chkDenno.setBounds(new Rectangle(6, 123, 80, 18));
    pnlDennoFGSub.setBounds(new Rectangle(21, 143, 219, 32));
    // 決算
    pnlKessanFGSub.setBounds(new Rectangle(21, 190, 219, 56));
    // チェックBox//科目
    chkKamoku.setBounds(new Rectangle(6, 251, 117, 18));
    // In this mode the account panel is 273 tall (271 to 544), so the customer check box goes at
    // 548 and its panel at 568; otherwise the account panel ends at 514 and both move up by 28, to
    // 520 and 540.
    if (useSonotaKensaku) {
      chkBzTorihikiWithSonota.setBounds(new Rectangle(11, 35, 100, 20));
      chkTorihikiCode.setBounds(new Rectangle(6, 548, 100, 18));
      // The residual-management layout needs 66 pixels to hold the start and end reference fields
      // plus chkBzTorihikiWithSonota at y 35; the single text-field layout needs only 32.
      if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
        pnlTorihikiFGSub.setBounds(new Rectangle(21, 568, 243, 66));
      }
      else {
        pnlTorihikiFGSub.setBounds(new Rectangle(21, 568, 243, 32));
      }
    }
    else {
      pnlTorihikiFGSub.setBounds(new Rectangle(21, 540, 243, 32));
      chkTorihikiCode.setBounds(new Rectangle(6, 520, 100, 18));
    }
    // 科目
    if (useSonotaKensaku) {
      // scpBumonTre lives in pnlBumonTreFGSub, which is 218 tall; it is shortened from 206 to 176
      // so chkBumonWithSonota fits at y 190 beneath it (190 + 20 = 210).
      scpBumonTre.setBounds(new Rectangle(7, 6, 229, 176));
      chkBumonWithSonota.setBounds(new Rectangle(7, 190, 100, 20));
      pnlKamokuFGSub.setBounds(new Rectangle(21, 271, 219, 273));
      // Placed at y 242 inside the 273-tall account panel, below the account selection area.
      chkKamokuWithSonota.setBounds(new Rectangle(5, 242, 160, 20));
    }
    else {
      scpBumonTre.setBounds(new Rectangle(7, 6, 229, 206));
      pnlKamokuFGSub.setBounds(new Rectangle(21, 271, 219, 243));
    }
    // 部門
    chkBumonTre.setBounds(new Rectangle(277, 4, 90, 16));
    cmbPatternBumon.setBounds(new Rectangle(379, 3, 120, 20));
    pnlBumonTreFGSub.setBounds(new Rectangle(292, 27, 243, 218));
    // 税区分
    chkZeikbn.setBounds(new Rectangle(277, 251, 80, 18));
    pnlZeikbnFGSub.setBounds(new Rectangle(292, 269, 219, 32));
    // 摘要
    chkTekiyo.setBounds(new Rectangle(277, 307, 90, 18));
    pnlTekiyoFGSub.setBounds(new Rectangle(292, 325, 243, 32));
    // 付箋
    chkFusen.setBounds(new Rectangle(277, 363, 90, 18));
    pnlFusenFGSub.setBounds(new Rectangle(292, 383, 243, 50));
    // 金額
    chkKingaku.setBounds(new Rectangle(277, 439, 90, 18));
    pnlKingakuFGSub.setBounds(new Rectangle(292, 459, 243, 32));
    // もとの票No
    chkMotoGamen.setBounds(new Rectangle(277, 497, 120, 18));
    pnlMotoGamenFGSub.setBounds(new Rectangle(292, 517, 243, 32));
    // 印刷条件
    pnlPrintJokenFGSub.setBounds(new Rectangle(292, 559, 243, 56));

    chkHigoto.setText("日ごとに改ページする");
    chkHigoto.setBounds(new Rectangle(6, 6, 180, 18));
    chkTsukigoto.setText("月ごとに改ページする");
    chkTsukigoto.setBounds(new Rectangle(6, 29, 180, 18));
    // chkOutCode is only added for type 140 (see addComponents), and the panel grows from 56 to 76
    // so that the box at y 53, 18 tall, ends at 71 inside it.
    if (PrintInfo.PrintType == 140) {
      chkOutCode.setBounds(new Rectangle(6, 53, 180, 18));
      pnlPrintJokenFGSub.setBounds(new Rectangle(292, 559, 243, 76));
    }
    // 付箋
    tgbFusen1.setIcon(CAcConstant.IMAGE_FUSEN[2]);
    tgbFusen2.setIcon(CAcConstant.IMAGE_FUSEN[3]);
    tgbFusen3.setIcon(CAcConstant.IMAGE_FUSEN[4]);
    tgbFusen4.setIcon(CAcConstant.IMAGE_FUSEN[5]);
    tgbFusen5.setIcon(CAcConstant.IMAGE_FUSEN[6]);
  }

  protected long getMyHelpTopic() {
    return 10010105 ;
  }

  /**
   * Adds each control to its panel; bounds come from resetProperties, and several additions depend
   * on the same flags that method reads.
   */
  protected void addComponents() {
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    // 期間
    pnlFGSub.add(lblKikanTitle, null);
    // 期間
    pnlFGSub.add(pnlNendoFGSub, null);
    pnlNendoFGSub.add(cmbNendo, null);
    pnlNendoFGSub.add(radDendt, null);
    pnlNendoFGSub.add(txtSttdendt, null);
    pnlNendoFGSub.add(txtEnddendt, null);
    pnlNendoFGSub.add(radDenmm, null);
    pnlNendoFGSub.add(txtSttdenmm, null);
    pnlNendoFGSub.add(txtEnddenmm, null);
    pnlNendoFGSub.add(lblSttGatudo, null);
    pnlNendoFGSub.add(lblDendtKara, null);
    pnlNendoFGSub.add(lblEndGatudo, null);
    // 伝票番号
    pnlFGSub.add(chkDenno, null);
    pnlFGSub.add(pnlDennoFGSub, null);
    pnlDennoFGSub.add(txtSttdenno, null);
    pnlDennoFGSub.add(txtEnddenno, null);
    pnlDennoFGSub.add(lblDennoKara, null);
    // 決算
    pnlFGSub.add(pnlKessanFGSub, null);
    pnlKessanFGSub.add(radKessanTsujou, null);
    pnlKessanFGSub.add(radKessanKessan, null);
    pnlKessanFGSub.add(radKessanRyohou, null);
    // 科目
    pnlFGSub.add(chkKamoku, null);
    pnlFGSub.add(pnlKamokuFGSub, null);
    pnlKamokuFGSub.add(scpKamoku, null);
    pnlKamokuFGSub.add(radKamoku, null);
    pnlKamokuFGSub.add(radKariKamoku, null);
    pnlKamokuFGSub.add(radKashiKamoku, null);
    // The check box is made visible and added only in useSonotaKensaku mode; otherwise it is never
    // placed in the panel.
    if (useSonotaKensaku) {
      chkKamokuWithSonota.setVisible(true);
      pnlKamokuFGSub.add(chkKamokuWithSonota, null);
    }
    // 補助
    pnlFGSub.add(pnlTorihikiFGSub, null);
    pnlFGSub.add(chkTorihikiCode, null);
    // With residual management the customer range is two reference fields; without it a single
    // text field is used, and chkBzTorihikiWithSonota is never added even in useSonotaKensaku
    // mode.
    if (CAppInfo.getAppInfo().isTorihikiZanKanri()) {
      pnlTorihikiFGSub.add(refSttTorihiki, null);
      pnlTorihikiFGSub.add(refEndTorihiki, null);
      pnlTorihikiFGSub.add(lblTorihikiKara, null);
      if (useSonotaKensaku) {
        chkBzTorihikiWithSonota.setVisible(true);
        pnlTorihikiFGSub.add(chkBzTorihikiWithSonota, null);
      }
    }
    else {
      pnlTorihikiFGSub.add(txtTorihikiText, null);
    }
    // 部門
    switch (getBumonType()) {
      case 1:
        pnlFGSub.add(pnlBumonFGSub, null);
        pnlFGSub.add(chkBumon, null);
        pnlBumonFGSub.add(scpBumon, null);
        scpBumon.getViewport().add(lstBumon, null);
        break;
      case 2:
        pnlFGSub.add(pnlBumonTreFGSub, null);
        pnlFGSub.add(chkBumonTre, null);
        pnlFGSub.add(cmbPatternBumon, null);
        pnlBumonTreFGSub.add(scpBumonTre, null);
        scpBumonTre.getViewport().add(treBumon, null);
        if (useSonotaKensaku) {
          chkBumonWithSonota.setVisible(true);
          pnlBumonTreFGSub.add(chkBumonWithSonota, null);
        }
        break;
      default:
        break;
    }
    // 税区分
    pnlFGSub.add(pnlZeikbnFGSub, null);
    pnlFGSub.add(chkZeikbn, null);
    pnlZeikbnFGSub.add(cmbZeikbn, null);
    // 摘要
    pnlFGSub.add(chkTekiyo, null);
    pnlFGSub.add(pnlTekiyoFGSub, null);
    pnlTekiyoFGSub.add(txtTekiyo, null);
    // 付箋
    pnlFGSub.add(chkFusen, null);
    pnlFGSub.add(pnlFusenFGSub, null);
    pnlFusenFGSub.add(tgbFusen1, null);
    pnlFusenFGSub.add(tgbFusen2, null);
    pnlFusenFGSub.add(tgbFusen3, null);
    pnlFusenFGSub.add(tgbFusen4, null);
    pnlFusenFGSub.add(tgbFusen5, null);
    // 金額
    pnlFGSub.add(chkKingaku, null);
    pnlFGSub.add(pnlKingakuFGSub, null);
    pnlKingakuFGSub.add(txtSttKingaku, null);
    pnlKingakuFGSub.add(txtEndKingaku, null);
    // もとの票No
    pnlFGSub.add(chkMotoGamen, null);
    pnlFGSub.add(pnlMotoGamenFGSub, null);
    pnlMotoGamenFGSub.add(cmbMotoGamen, null);
    pnlKingakuFGSub.add(lblKingakuKara, null);
    // 印刷条件
    pnlFGSub.add(pnlPrintJokenFGSub, null);
    pnlPrintJokenFGSub.add(chkHigoto, null);
    pnlPrintJokenFGSub.add(chkTsukigoto, null);
    if (PrintInfo.PrintType == 140) {
      pnlPrintJokenFGSub.add(chkOutCode, null);
    }
    // グループ
    grpKikan.add(radDendt, false);
    grpKikan.add(radDenmm, false);
    grpKamoku.add(radKamoku, false);
    grpKamoku.add(radKariKamoku, false);
    grpKamoku.add(radKashiKamoku, false);
  }
}
