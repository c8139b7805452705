/*
 * Adapts CPHojomotoChoFrm's print-settings form to print type 1810 and its own help topic,
 * rearranging the inherited controls into a 522x600 window. resetProperties fixes bounds, shows
 * the detail-line panel with chkShokuchi1N and the search toggle, and hides the tax panel and
 * chkKoumoku6. addComponents assembles the hierarchy, picking list or tree department controls
 * from getBumonType(), and groups the radio buttons. The two-argument constructor passes the
 * selection and print conditions straight to the superclass.
 */
package LandeTro;

import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;

import AcData.CPrintInfo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;

public class CPKaniHojomotoChoFrm
    extends CPHojomotoChoFrm {
  @Override
  protected void setPrintInfo(CPrintInfo info){
    info.setType(1810);
  }

  public CPKaniHojomotoChoFrm() throws CAcInstanceException {
  }

  public CPKaniHojomotoChoFrm(CSelInfo sel, CPrintJoken joken) throws
      CAcInstanceException {
    super(sel, joken);
  }
  // パネルに配置したコンポをリサイズする
  @Override
  protected void resetProperties() {
    this.setSize(new Dimension(522, 600)); // 表示画面サイズ設定
    contentPane.setBounds(new Rectangle(10, 10, 700, 595));
    pnlFG.setBounds(new Rectangle( -3, 0, 522, 600));
    pnlFGSub.setBounds(new Rectangle(0, 40, 541, 490));
    pnlNendoFGSub.setBounds(new Rectangle(23, 23, 233, 112));
    // The list form (chkBumon, pnlBumonFGSub) and the tree form (chkBumonTre, pnlBumonTreFGSub)
    // share the same spot at (11,137) and (22,161). addComponents adds only the pair chosen by
    // getBumonType().
    chkBumon.setBounds(new Rectangle(11, 137, 101, 20));
    pnlBumonFGSub.setBounds(new Rectangle(22, 161, 233, 171));
    pnlBumonTreFGSub.setBounds(new Rectangle(22, 161, 233, 166));
    chkBumonTre.setBounds(new Rectangle(11, 137, 100, 20));
    cmbPatternBumon.setBounds(new Rectangle(115, 137, 145, 20));
    scpBumonTre.setBounds(new Rectangle(7, 6, 220, 156));
    lblKamokuHojo.setBounds(new Rectangle(259, 3, 93, 20));
    pnlRadKamokuFGSub.setBounds(new Rectangle(273, 23, 233, 29));
    pnlKamokuFGSub.setBounds(new Rectangle(273, 23, 233, 303));
    scpKamoku.setBounds(new Rectangle(4, 6, 225, 293));
    // Placed under pnlKamokuFGSub, whose bottom is 23+303 = 326, and explicitly made visible along
    // with its checkbox.
    pnMeisaiLineFGSub.setBounds(new Rectangle(275, 335, 230, 30));
    pnMeisaiLineFGSub.setVisible(true);
    chkShokuchi1N.setBounds(new Rectangle(18, 5, 200, 20));
    chkShokuchi1N.setVisible(true);
    pnlOthersFGSub.setBounds(new Rectangle(22, 372, 483, 85));
    pnlOthersFGSub.setBorder(BorderFactory.createEtchedBorder());
    chkKoumoku1.setBounds(new Rectangle(20, 5, 190, 22));
    chkKoumoku2.setBounds(new Rectangle(20, 30, 190, 22));
    chkKoumoku3.setBounds(new Rectangle(20, 55, 190, 22));
    chkKoumoku4.setBounds(new Rectangle(250, 5, 190, 22));
    chkKoumoku5.setBounds(new Rectangle(250, 30, 190, 22));

    //以下は、サイズ・配置をこっちで決める。
    radDendt.setBounds(new Rectangle(31, 59, 50, 20));
    // The day and month range radios are stacked 24 px apart. The three closing-entry radios share
    // the row at y=10 and take their margins from CAcConstant.MARGIN_CHAR.
    radDenmm.setBounds(new Rectangle(31, 83, 50, 20));
    radKessan1.setBounds(new Rectangle(56,10, 50, 18));
    radKessan2.setBounds(new Rectangle(108,10, 73, 18));
    radKessan3.setBounds(new Rectangle(183,10, 50, 18));
    radKessan3.setText("のみ");
    radKessan1.setMargin(CAcConstant.MARGIN_CHAR);
    radKessan2.setMargin(CAcConstant.MARGIN_CHAR);
    radKessan3.setMargin(CAcConstant.MARGIN_CHAR);

    // The tax-inclusion choice is hidden, though addComponents still adds its panel and registers
    // both radios in grpZei.
    pnlZeiFGSub.setVisible(false);
    radZeikomi.setVisible(false);
    radZeinuki.setVisible(false);
    chkKoumoku6.setVisible(false);

    radHKamokuBetu.setSelected(true);
    // With pnlFG 600 high, the y is 600-95+45-10 = 540, below pnlFGSub, which spans y 40 to 530.
    pnlPrintBtn.setBounds(new Rectangle( -10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25)); //ボタン表示位置
    // The search toggle and its label share y=462 in pnlFGSub, just under pnlOthersFGSub, which
    // ends at 372+85 = 457. Both are added at the end of addComponents.
    tgbKensaku.setBounds(new Rectangle(22, 462, 100, 23));
    lblDetail.setBounds(new Rectangle(125, 462, 250, 23));
    tgbKensaku.setVisible(true);
    tgbKensaku.setEnabled(true);
  }

  @Override
  protected void addComponents(){
    scpKamoku.getViewport().add(treKamoku, null);
    scpBumon.getViewport().add(lstBumon, null);
    this.contentPane.add(pnlFG, null);

    pnlFG.add(pnlFGSub,null);

// ---------------------------------------------
      pnlFGSub.add(pnlNendoFGSub,null);
      pnlNendoFGSub.add(radKessan1,null);
      pnlNendoFGSub.add(radKessan2,null);
      pnlNendoFGSub.add(radKessan3,null);

      pnlNendoFGSub.add(cmbNendo,null);

      pnlNendoFGSub.add(radDendt,null);
      pnlNendoFGSub.add(txtSttdendt,null);
      pnlNendoFGSub.add(txtEnddendt,null);

      pnlNendoFGSub.add(radDenmm,null);
      pnlNendoFGSub.add(txtSttdenmm,null);
      pnlNendoFGSub.add(txtEnddenmm,null);

      pnlNendoFGSub.add(lblDendtKara,null);
      pnlNendoFGSub.add(lblDenmmKara,null);

      pnlNendoFGSub.add(lblSttGatudo,null);
      pnlNendoFGSub.add(lblEndGatudo,null);

      pnlNendoFGSub.add(lblKessanShiwake,null);
//---------------------------------------------

    // 部門の種類（1:リスト、2:ツリー）に応じて配置する
    switch(this.getBumonType()){
      // BUMON_INP gets the checkbox and the list pane, and BUMON_SUM gets the checkbox, the
      // pattern combo and the tree pane. Any other value adds no department controls.
      case BUMON_INP:
        pnlFGSub.add(chkBumon,null);
        pnlFGSub.add(pnlBumonFGSub,null);
        pnlBumonFGSub.add(scpBumon,null);
        break;

      case BUMON_SUM:
        pnlFGSub.add(chkBumonTre,null);
        pnlFGSub.add(cmbPatternBumon,null);
        //部門階層をJPanelに
        pnlFGSub.add(pnlBumonTreFGSub,null);
        pnlBumonTreFGSub.add(scpBumonTre,null);
        break;

      default:
        break;
    }
  pnlFGSub.add(pnlKamokuFGSub,null);
  pnlKamokuFGSub.add(scpKamoku, null);

  //記帳年月コンポ
    pnlFGSub.add(lblKikanTitle, null);
    pnlFGSub.add(lblKamokuHojo, null);

    pnlFGSub.add(pnlZeiFGSub, null);
    pnlZeiFGSub.add(radZeikomi, null);
    pnlZeiFGSub.add(radZeinuki, null);
//------------------------------

    pnlFGSub.add(pnMeisaiLineFGSub,null);

    pnMeisaiLineFGSub.add(chkShokuchi1N,null);

//項目選択系
    pnlFGSub.add(pnlOthersFGSub,null);

    pnlOthersFGSub.add(chkKoumoku1, null);
    pnlOthersFGSub.add(chkKoumoku2, null);
    pnlOthersFGSub.add(chkKoumoku3, null);
    pnlOthersFGSub.add(chkKoumoku4, null);
    pnlOthersFGSub.add(chkKoumoku5, null);

    this.grpZei.add(radZeikomi,true);
    this.grpZei.add(radZeinuki,true);

    this.grpKessan.add(radKessan1,false);
    this.grpKessan.add(radKessan2,true);
    this.grpKessan.add(radKessan3,false);

    this.grpKikan.add(radDendt,true);
    this.grpKikan.add(radDenmm,false);

    // All three detail-line radios join unflagged, then getDefaultMeisaiLine() picks the selected
    // one, so a subclass changes the default by overriding that method.
    this.grpMeisaiLine.add(radMeisai1,false);
     this.grpMeisaiLine.add(radMeisai2,false);
     this.grpMeisaiLine.add(radMeisai3,false);
     this.grpMeisaiLine.setSelected(this.getDefaultMeisaiLine());

    pnlFGSub.add(lblDetail, null);
    pnlFGSub.add(tgbKensaku, null);
  }


  /**
   * An overridable hook consulted once in addComponents; returning another of the grouped
   * detail-line buttons changes the initial selection.
   */
  protected CAcRadioButton getDefaultMeisaiLine(){
    return radMeisai1;
  }


  @Override
  protected long getMyHelpTopic(){
    return 10010116L;
  }
  @Override
  protected void writeMyInfo()throws CAcException{
    super.writeMyInfo();
  }

 }
