/*
 * Defines a daily-summary print dialog on CPSiteiFrm that marks its output as print type 260. The
 * dialog uses a fixed 800 by 390 layout in which only the date-range form of the period is shown.
 * The month-range controls and the "other items" checkboxes are still added to their panels but
 * hidden. The remaining overrides fix the account tree to TREE_HKAMOKU_ONLY, treat no selection as
 * all accounts, sum departments and start focus on radKessan1. The two event hooks add year checks
 * when a date or month field is confirmed, and send focus from the year combo to the start date.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * 日計表印刷ウィザードフレーム
 */

public class CPHKamokuNikkeihyoFrm extends CPSiteiFrm {

  /**
   * 印刷情報セット。
   */
  protected void setPrintInfo(CPrintInfo PrintInfo) {
    PrintInfo.setType(260);
  }

  /** コンストラクタ。
   * @throws CAcInstanceException
   */
  public CPHKamokuNikkeihyoFrm() throws CAcInstanceException {
  }

   /**
   * コンポーネントの初期化を行う。
   * @throws Exception
   */
  public void jbInit() throws Exception {
    super.jbInit();
  }

  /**
   * レイアウトを行う。
   */
  protected void resetProperties() {
    // y is 0, so every height here is its base value; it only offsets the frame, pnlFG and
    // pnlFGSub heights together.
    int y = 0;
    this.setSize(new Dimension(800, 390 + y));
    pnlFG.setBounds(new Rectangle(-3, 0, 800, 390  + y));
    pnlFGSub.setBounds(new Rectangle(0, 40, 800, 280 + y));
    pnlZeiFGSub.setBounds(new Rectangle(23, 160, 233, 34));
    pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));

    lblKessanShiwake.setBounds(new Rectangle(4, 25, 50, 16));
    radKessan1.setBounds(new Rectangle(60, 25, 53, 18));
    radKessan2.setBounds(new Rectangle(116, 25, 77, 18));
    radKessan3.setBounds(new Rectangle(172, 25, 43, 18));

    cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));

    radDendt.setBounds(new Rectangle(26, 90, 53, 20));
    txtEnddendt.setBounds(new Rectangle(158, 90, 50, 21));
    txtSttdendt.setBounds(new Rectangle(86, 90, 50, 21));
    lblDendtKara.setBounds(new Rectangle(141, 88, 19, 26));

    radZeikomi.setBounds(new Rectangle(18, 6, 90, 18));
    radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));

    lblKamokuHojo.setBounds(new Rectangle(540, 0, 93, 21));
    pnlKamokuFGSub.setBounds(new Rectangle(540, 20, 233, 240));

    pnlBumonTreFGSub.setBounds(new Rectangle(273, 23, 253, 240));
    scpBumonTre.setBounds(new Rectangle(4, 6, 245, 230));
    cmbPatternBumon.setBounds(new Rectangle(378, 3, 148, 20));

    chkBumonTre.setBounds(new Rectangle(273, 3, 101, 20));

    //使用しない・・・
    radDenmm.setVisible(false);
    txtSttdenmm.setVisible(false);
    lblSttGatudo.setVisible(false);
    txtEnddenmm.setVisible(false);
    lblEndGatudo.setVisible(false);
    lblDenmmKara.setVisible(false);

    //その他項目非表示・・・
    pnlOthersFGSub.setVisible(false);
    chkKoumoku1.setVisible(false);
    chkKoumoku2.setVisible(false);
    chkKoumoku3.setVisible(false);
    chkKoumoku4.setVisible(false);
    chkKoumoku5.setVisible(false);
    chkKoumoku6.setVisible(false);

    // Account-based selection is forced on, and the heading is set to match before the superclass
    // layout runs.
    radHKamokuBetu.setSelected(true);
    lblKamokuHojo.setText("科目");

    // The superclass layout runs first because the next line overrides the print-button bounds it
    // may set. The button's y is pnlFG's height 390 minus 95, plus 45, minus 10, which gives 330.
    super.resetProperties();
    pnlPrintBtn.setBounds(new Rectangle(110, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
  }

  /**
   *  Componentを追加する。
   */
  protected void addComponents() {
    // The account tree is put into its scroll pane's viewport before the scroll pane is added to
    // pnlKamokuFGSub.
    scpKamoku.getViewport().add(treKamoku, null);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);

    pnlFGSub.add(pnlNendoFGSub, null);
    pnlNendoFGSub.add(radKessan1, null);
    pnlNendoFGSub.add(radKessan2, null);
    pnlNendoFGSub.add(cmbNendo, null);
    pnlNendoFGSub.add(radDendt, null);
    pnlNendoFGSub.add(txtSttdendt, null);
    pnlNendoFGSub.add(txtEnddendt, null);
    pnlNendoFGSub.add(radDenmm, null);
    pnlNendoFGSub.add(txtSttdenmm, null);
    pnlNendoFGSub.add(txtEnddenmm, null);
    pnlNendoFGSub.add(lblDendtKara, null);
    pnlNendoFGSub.add(lblDenmmKara, null);
    pnlNendoFGSub.add(lblSttGatudo, null);
    pnlNendoFGSub.add(lblEndGatudo, null);
    pnlNendoFGSub.add(lblKessanShiwake, null);

    pnlFGSub.add(lblKikanTitle, null);
    pnlFGSub.add(lblKamokuHojo, null);

    pnlFGSub.add(pnlZeiFGSub, null);
    pnlZeiFGSub.add(radZeikomi, null);
    pnlZeiFGSub.add(radZeinuki, null);

    pnlFGSub.add(chkBumonTre, null);
    pnlFGSub.add(pnlBumonTreFGSub, null);
    pnlFGSub.add(cmbPatternBumon, null);

    pnlBumonTreFGSub.add(scpBumonTre, null);
    pnlFGSub.add(pnlKamokuFGSub, null);
    pnlKamokuFGSub.add(scpKamoku, null);

    pnlFGSub.add(pnlOthersFGSub, null);
    pnlOthersFGSub.add(chkKoumoku1, null);
    pnlOthersFGSub.add(chkKoumoku2, null);
    pnlOthersFGSub.add(chkKoumoku3, null);
    pnlOthersFGSub.add(chkKoumoku4, null);
    pnlOthersFGSub.add(chkKoumoku5, null);
    pnlOthersFGSub.add(chkKoumoku6, null);

    grpZei.add(radZeikomi,true);
    grpZei.add(radZeinuki,true);
    grpKessan.add(radKessan1,false);
    grpKessan.add(radKessan2,true);
    grpKessan.add(radKessan3,false);
    // Here the date radio, not the month radio, starts selected, matching the hidden month
    // controls.
    grpKikan.add(radDendt,true);
    grpKikan.add(radDenmm,false);
  }

  /**
   * 確定時処理。
   * 伝票日付・伝票月の確定で年度情報をチェックする。
   *
   * @param e
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    // NextCompo is cleared on every confirm, so no earlier focus target carries over. Compo
    // records the confirmed source for checkNendoJoho and other handlers.
    NextCompo = null;
    Compo = (JComponent) e.Source;
    // Only the four period text fields trigger the year check; confirming any other component does
    // nothing here.
    if (Compo == txtSttdendt
            || Compo == txtEnddendt
            || Compo == txtSttdenmm
            || Compo == txtEnddenmm) {
      checkNendoJoho(e);
    }
  }

  /**
   * 入力時処理。
   *
   * @param   e
   * @return  JComponent  NextCOmpo
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    // NextCompo is set before delegating, so the superclass sees the start date field as the next
    // target after the year combo.
    if (e.Source == cmbNendo) {
      NextCompo = txtSttdendt;
    }
    return super.onEnteredShori(e);
  }

  /**
   *  科目ツリーモデルの種類を取得する。
   *  @return
   */
  protected int getKamokuTreeModelType() {
    return TREE_HKAMOKU_ONLY;
  }

  /**
   * 最初にフォーカスをセットするコンポーネントを取得する。
   * @return
   */
  protected JComponent getFirstCompo() {
      return radKessan1;
  }


  /**
   * 科目の選択方法を取得する。
   *
   * @return
   */
  protected int getKamokuSelectionType() {
    return NOSELECTION_ASALL;
  }

    /**
   * ヘルプトピックを取得する。
   *
   * @return
   */
  protected long getMyHelpTopic() {
    return 10070111L;
  }

  /**
   * 部門の種類を取得する。
   *
   * @return
   */
  public int getBumonType(){
          return BUMON_SUM;
  }
}
