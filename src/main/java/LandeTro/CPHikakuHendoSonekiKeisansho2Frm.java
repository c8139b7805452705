/*
 * Defines a comparative statement print dialog on CPkSitei2Frm that marks its output as print type
 * 1880. The period is chosen as a year plus an end month. The start month is hidden and is always
 * filled with the month of the selected year's kishu. It is set in dispContents, and again from
 * onChangedShori whenever cmbNendo changes. finalCheck fixes the yen unit at 2 after the
 * superclass checks pass, and getMaeTaishoKiSu returns 2.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 ＜機 能＞比較変動損益計算書 出力クラス
 */

public class CPHikakuHendoSonekiKeisansho2Frm extends CPkSitei2Frm {

  /**
   * コンストラクタ。
   */
  public CPHikakuHendoSonekiKeisansho2Frm() throws CAcInstanceException{
    super();
  }

  /**
   * 印刷情報セット。
   */
  protected void setPrintInfo(CPrintInfo PrintInfo) {
    PrintInfo.setType(1880);
  }

    /**
       * ヘルプトピックを取得する。
       *
       * @return
       */
    protected long getMyHelpTopic() {
        return 10010219L;
    }

  /**
   * レイアウトを行う。
   */
  protected void resetProperties() {
    // x is 0, so the frame and pnlFG are 522 by 400 and pnlFGSub is 541 by 300.
    int x = 0;
    this.setSize(new Dimension(522 + x, 400 + x));
    pnlFG.setBounds(new Rectangle(-3, 0, 522 + x, 400 + x));
    pnlFGSub.setBounds(new Rectangle(0, 40, 541 + x, 300 + x));

    pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 160));
    pnlZeiFGSub.setBounds(new Rectangle(23, 190, 233, 34));

    radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
    radKessan2.setBounds(new Rectangle(116, 25, 77, 18));

    chkBumon.setBounds(new Rectangle(259, 0, 100, 20));

    radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
    radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

    chkNotKoyomi.setBounds(new Rectangle(67, 85, 140, 20));

    txtEnddenmm.setBounds(new Rectangle(57, 115, 21, 21));
    lblEndGatudo.setBounds(new Rectangle(83, 115, 29, 26));
    //開始月は表示・入力しない
    txtSttdenmm.setVisible(false);
    // The field is made non-editable as well as invisible, so its value can come only from the
    // kishu month set in dispContents and onChangedShori.
    txtSttdenmm.setAcEditable(false);

    radYenTani0.setVisible(false);
    radYenTani1000.setVisible(false);

    chkNotKoyomi.setVisible(true);

    // Unlike the sibling dialogs, nothing is adjusted after the superclass layout, so the print
    // button keeps the superclass placement.
    super.resetProperties();

  }

  /**
   *  Componentを追加する。
   */
  protected void addComponents() {
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);

    pnlFGSub.add(pnlNendoFGSub, null);

    pnlNendoFGSub.add(radKessan1, null);
    pnlNendoFGSub.add(radKessan2, null);
    pnlNendoFGSub.add(cmbNendo, null);

    pnlNendoFGSub.add(chkNotKoyomi, null);

    // Only the end-month field and its label are added; the start month and the date-range
    // controls are not placed on any panel.
    pnlNendoFGSub.add(txtEnddenmm, null);
    pnlNendoFGSub.add(lblEndGatudo, null);
    pnlNendoFGSub.add(lblKessanShiwake, null);

    pnlFGSub.add(pnlZeiFGSub, null);

    pnlZeiFGSub.add(radZeikomi, null);
    pnlZeiFGSub.add(radZeinuki, null);

    pnlFGSub.add(chkBumon, null);
    pnlFGSub.add(cmbPatternBumon, null);
    pnlFGSub.add(pnlBumonFGSub, null);
    pnlBumonFGSub.add(scpBumon, null);

     pnlFGSub.add(lblMessage, null);



    grpKessan.add(radKessan1, false);
    grpKessan.add(radKessan2, true);
    grpKessan.add(radKessan3, false);

    // radTuuki and radDendt are grouped but not added to a panel, while radDenmm is preselected as
    // the period type.
    grpKikan.add(radTuuki, false);
    grpKikan.add(radDenmm, true);
    grpKikan.add(radDendt, false);

    grpZei.add(radZeikomi, true);
    grpZei.add(radZeinuki, true);
  }

  /**
   * 画面表示時の画面初期表示
   */
  protected void dispContents() {
    // The superclass display runs first so that cmbNendo has a selected year before it is read.
    super.dispContents();

    // 非表示の開始月に期首の月度をセットする
    CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
    // The start month is the month number that getGatsudo returns for the year's kishu, converted
    // to text.
    txtSttdenmm.setText(String.valueOf(nendo.getGatsudo(nendo.getKishu())));

    // Kessan2 is selected again after the superclass display, so it is the choice shown each time
    // the contents are displayed, including through reSet.
    grpKessan.setSelected(radKessan2);
  }
  
 
  /**
    * 最終チェック処理。
    *
    * @return
    */
    protected boolean finalCheck() {
        boolean ret = super.finalCheck();
        if (!ret) {
            return false;
        }
        // The unit is written directly into PrintJoken only when the checks pass.
        // writeMyInfoYenTani is empty, so this fixed 2 is the unit this dialog sets.
        this.PrintJoken.setYenTani(2);
        return true;
    }

  /**
    * 印刷パラメータ引数の金額単位設定(何もしない)。
    */
  protected void writeMyInfoYenTani() throws CAcException {
  }

  /**
   * 初期設定
   */
  protected void reSet() {
    // Resetting reruns the full display, which restores the start month and the Kessan2 selection.
    dispContents();
  }

  protected void onChangedShori(SyreLiaEvent e) {
    // The superclass handles the change first. After that, a year change refreshes the hidden
    // start month so it follows the new year's kishu.
    super.onChangedShori(e);
    if (e.Source == cmbNendo) {
      CAcNendo nendo = (CAcNendo) cmbNendo.getSelectedItem();
      txtSttdenmm.setText(String.valueOf(nendo.getGatsudo(nendo.getKishu())));
    }
  }

  @Override
  protected int getMaeTaishoKiSu() {
    // The fixed count 2 is returned for the number of prior periods to compare.
    return 2;
  }
}
