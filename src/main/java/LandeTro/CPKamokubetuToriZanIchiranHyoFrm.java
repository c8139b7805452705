/*
 * Configures a print-settings form derived from CPSiteiFrm: it assigns print type 1920, fixes the
 * pixel bounds of inherited controls, and hides the day-range, list-style department and extra
 * item controls. It also adds a panel holding a page-break checkbox under the account tree.
 * addComponents nests the panels and registers the radio buttons with their groups.
 * chkTorihikiCode and radHKamokuBetu are made the defaults in resetProperties and set again in
 * dispContents.
 */
package LandeTro;

import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;

import AcData.CPrintInfo;

import CmData.CAcInstanceException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

public class CPKamokubetuToriZanIchiranHyoFrm
    extends CPSiteiFrm {
  @Override
  protected void setPrintInfo(CPrintInfo info) {
    info.setType(1920);
  }

  public CPKamokubetuToriZanIchiranHyoFrm () throws CAcInstanceException {
  }

  @Override
  public void jbInit() throws Exception {
    super.jbInit();
  }

  // パネルに配置したコンポをリサイズする
  @Override
  protected void resetProperties() {
    // The window and pnlFG share the 800x440 size. pnlFGSub starts 40 px down and is 330 tall,
    // leaving the strip below y=370 for the print buttons placed at the end of this method.
    this.setSize(new Dimension(800, 440)); // 表示画面サイズ設定
    pnlFG.setBounds(new Rectangle( -3, 0, 800, 440));
    pnlFGSub.setBounds(new Rectangle(0, 40, 800, 330));
    pnlZeiFGSub.setBounds(new Rectangle(23, 160, 233, 34));
    pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 120));

    // The closing-entry radios sit in one row at y=25 inside pnlNendoFGSub, right of the label
    // that ends at x=54.
    lblKessanShiwake.setBounds(new Rectangle(4, 25, 50, 16));
    radKessan1.setBounds(new Rectangle(60, 25, 50, 18));
    radKessan2.setBounds(new Rectangle(116, 25, 77, 18));
    radKessan3.setBounds(new Rectangle(174, 25, 43, 18));
    radZeikomi.setBounds(new Rectangle(10, 6, 90, 18));
    radZeinuki.setBounds(new Rectangle(118, 6, 90, 18));
    cmbNendo.setBounds(new Rectangle(7, 60, 180, 21));
    txtSttdenmm.setBounds(new Rectangle(87, 90, 21, 21));
    txtEnddenmm.setBounds(new Rectangle(158, 90, 21, 21));
    lblSttGatudo.setBounds(new Rectangle(110, 90, 33, 26));
    lblDenmmKara.setBounds(new Rectangle(141, 90, 19, 26));
    lblEndGatudo.setBounds(new Rectangle(181, 90, 29, 26));
    lblKamokuHojo.setBounds(new Rectangle(540, 0, 93, 20));
    scpKamoku.setBounds(new Rectangle(4, 6, 225, 230));
    pnlKamokuFGSub.setBounds(new Rectangle(540, 23, 233, 240));
    pnlBumonTreFGSub.setBounds(new Rectangle(273, 23, 253, 240));
    scpBumonTre.setBounds(new Rectangle(4, 6, 245, 230));
    cmbPatternBumon.setBounds(new Rectangle(378, 3, 148, 20));
    chkBumonTre.setBounds(new Rectangle(273, 3, 101, 20));
    // These are hidden rather than left out, since addComponents still adds radDendt, txtSttdendt,
    // txtEnddendt and lblDendtKara to pnlNendoFGSub.
    radDendt.setVisible(false);
    txtSttdendt.setVisible(false);
    txtEnddendt.setVisible(false);
    lblDendtKara.setVisible(false);
    radDenmm.setVisible(false);
    chkBumon.setVisible(false);
    scpBumon.setVisible(false);
    pnlBumonFGSub.setVisible(false);


    // The item checkboxes and their panel are hidden, though addComponents still adds all six
    // checkboxes.
    pnlOthersFGSub.setVisible(false);
    chkKoumoku1.setVisible(false);
    chkKoumoku2.setVisible(false);
    chkKoumoku3.setVisible(false);
    chkKoumoku4.setVisible(false);
    chkKoumoku5.setVisible(false);
    chkKoumoku6.setVisible(false);
    lblKamokuHojo.setText("科目");
    //以下は、サイズ・配置をこっちで決める。
    pnlKHChangePageFGSub.setBounds(new Rectangle(540, 273, 233, 50));
    pnlKHChangePageFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlKHChangePageFGSub.setBackground(new Color(213, 205, 229));
    pnlKHChangePageFGSub.setFont(new Font("Monospaced", 0, 12));
    pnlKHChangePageFGSub.setLayout(null);
    pnlKHChangePageFGSub.setOpaque(false);
    pnlKHChangePageFGSub.setEnabled(false);
    //改ページ指定のチェックボックス
    chkKHojoChangePage.setText("科目/補助科目で改ページする");
    chkKHojoChangePage.setBounds(new Rectangle(20, 15, 200, 20));
    chkKHojoChangePage.setBackground(new Color(213, 205, 229));
    chkKHojoChangePage.setOpaque(false);
    chkKHojoChangePage.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    //データの初期設定
    chkTorihikiCode.setSelected(true);
    // Registered before super.resetProperties() runs, with radHKamokuBetu as the flagged member;
    // getDefaultKamokuBetu and dispContents name the same button.
    grpKamokuBetu.add(radKamokuBetu,false);
    grpKamokuBetu.add(radHKamokuBetu,true);

    super.resetProperties();

    // This runs after super.resetProperties(), so any bounds the base call gives pnlPrintBtn are
    // replaced. With pnlFG 440 high, the y is 440-95+45-10 = 380, just below pnlFGSub's bottom at
    // 40+330 = 370.
    pnlPrintBtn.setBounds(new Rectangle(110, pnlFG.getHeight() - 95 + 45 - 10, 522, 25)); //ボタン表示位置
  }

  @Override
  protected void addComponents(){
    scpKamoku.getViewport().add(treKamoku, null);
    scpBumon.getViewport().add(lstBumon, null);
    this.contentPane.add(pnlFG, null);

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
    pnlFGSub.add(pnlKHChangePageFGSub, null);
    pnlKHChangePageFGSub.add(chkKHojoChangePage, null);
    pnlFGSub.add(pnlOthersFGSub, null);
    pnlOthersFGSub.add(chkKoumoku1, null);
    pnlOthersFGSub.add(chkKoumoku2, null);
    pnlOthersFGSub.add(chkKoumoku3, null);
    pnlOthersFGSub.add(chkKoumoku4, null);
    pnlOthersFGSub.add(chkKoumoku5, null);
    pnlOthersFGSub.add(chkKoumoku6, null);

    // Radio buttons join their groups only after being placed. grpKessan flags radKessan2, and
    // grpKikan flags radDenmm, whose month fields are the ones left visible.
    this.grpZei.add(radZeikomi,true);
    this.grpZei.add(radZeinuki,true);
    this.grpKessan.add(radKessan1,false);
    this.grpKessan.add(radKessan2,true);
    this.grpKessan.add(radKessan3,false);
    this.grpKikan.add(radDenmm,true);
    this.grpKikan.add(radDendt,false);
  }

  // 部門はツリー形式
  @Override
  public int getBumonType(){
    // This matches the tree controls chkBumonTre, cmbPatternBumon and pnlBumonTreFGSub that
    // addComponents adds, while the list-form controls are hidden in resetProperties.
    return BUMON_SUM;
  }

  @Override
  protected int getKamokuTreeModelType() {
    return TREE_HASTORIHIKI_ONLY;
  }

  @Override
  protected int getKamokuSelectionType(){
    return NOSELECTION_ASALL;
  }

  // 設定値を画面表示する
  @Override
  protected void dispContents() {
    // The base display runs first, then the two defaults are reapplied so they override whatever
    // the base set.
    super.dispContents();
    chkTorihikiCode.setSelected(true);
    radHKamokuBetu.setSelected(true);
  }

  @Override
  protected CAcRadioButton getDefaultKamokuBetu(){
    return radHKamokuBetu;
  }

  @Override
  protected long getMyHelpTopic() {
    return 10010124L;
  }
}
