/*
 * Builds the selection dialog for the trading-partner master check report, where the user picks
 * one of two partner kinds with radio buttons. The constructor lays out the panels in jbInit and
 * then calls pnlFG.setup(). dispContents sets the radio group either to its default or from a
 * saved CSelInfo, and finalCheck writes the current choice into a new CSelInfo as a partner code.
 * Both directions use code 1 for 購入先 and 0 for 得意先, so a saved selection restores the button it
 * came from.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CPrintInfo;
import AcData.CSelInfo;
import AcData.SelElement.CSelTorihiki;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CPrintJoken;
import CmData.CSelElement;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *
 * <p>説明: 取引先マスタの確認帳票</p>
 */

public class CPIchiranHyoTorihikisakiMstFrm extends CLandeTroFrm {
  //変数の宣言
  JPanel contentPane;

  CFieldGroup          pnlFG               = new CFieldGroup();
  CFieldGroupSub       pnlFGSub            = new CFieldGroupSub();
  CFieldGroupSub       pnlTaishoFGSub      = new CFieldGroupSub();
  CAcRadioButton       radTokuisaki        = new CAcRadioButton();
  CAcRadioButton       radKounyusaki       = new CAcRadioButton();
  CButtonGroup         grpTorihikisaki     = new CButtonGroup();
  JLabel               lblTaisho           = new JLabel("取引先種別");

  /**
   * The print type is set before jbInit, and pnlFG.setup() runs only after jbInit has added the
   * child components to pnlFG.
   */
  public CPIchiranHyoTorihikisakiMstFrm() throws CAcInstanceException {
    super();
    enableEvents(64L);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch(CAcException e) {
      // A CAcException from layout or setup aborts construction as a CAcInstanceException, while
      // any other exception is only printed and the form is still constructed.
      throw new CAcInstanceException(e);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Follows the same steps as the no-argument constructor and hands the selection and print
   * conditions to the superclass.
   */
  public CPIchiranHyoTorihikisakiMstFrm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
    super(SelInfo, PrintJoken);
    enableEvents(64L);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch(CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  protected void setPrintInfo(CPrintInfo PrintInfo) {
    PrintInfo.setType(1370);
  }

  public void jbInit() throws Exception {
    this.setSize(new Dimension(522, 230));
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 225));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);

    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle(-3, 0, 522, 230));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);

    pnlFGSub.setLayout(null);
    pnlFGSub.setBounds(new Rectangle(0, 40, 520, 125));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

    //＜対象グループ＞
    pnlTaishoFGSub.setLayout(null);
    pnlTaishoFGSub.setBounds(new Rectangle(140, 45, 235, 35));
    pnlTaishoFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlTaishoFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlTaishoFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlTaishoFGSub.setOpaque(false);

    radKounyusaki.setText("購入先");
    radKounyusaki.setOpaque(false);
    radKounyusaki.setBounds(new Rectangle(32, 5, 64, 22));

    radTokuisaki.setText("得意先");
    radTokuisaki.setOpaque(false);
    radTokuisaki.setBounds(new Rectangle(119, 5, 64, 22));

    lblTaisho.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTaisho.setBounds(new Rectangle(140, 23, 93, 20));
    lblTaisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    //パネルの追加
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlTaishoFGSub, null);
    //＜取引先＞
    pnlTaishoFGSub.add(radKounyusaki, null);
    pnlTaishoFGSub.add(radTokuisaki, null);

    pnlFGSub.add(lblTaisho, null);

    // The order of these calls sets the indexes that finalCheck reads: 購入先 is 0 and 得意先 is 1.
    grpTorihikisaki.add(radKounyusaki, true);
    grpTorihikisaki.add(radTokuisaki, false);

    setPrintFrmItems(pnlFG);
    printFrm_jbInit();
    // Places the print buttons near the bottom of pnlFG: with a height of 230 the y offset is (230
    // - 95) + 45 - 10 = 170.
    pnlPrintBtn.setBounds(new Rectangle(-10, (pnlFG.getHeight() - 95) + 45 - 10, 522, 25));
  }

  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
  }

  protected JComponent getFirstCompo() {
    return radKounyusaki;
  }

  /**
   * Falls back to the 購入先 button when no field is current yet, which matches getFirstCompo.
   */
  protected JComponent getCurrentCompo() {
    if(CurrentField != null)
      return (JComponent)CurrentField;
    else
      return radKounyusaki;
  }

  protected void dispContents() {
    grpTorihikisaki.setSelected(radKounyusaki);
  }

  /**
   * A null SelInfo gives the default 購入先 choice. Otherwise each SEL_TORIHIKISAKI element sets the
   * button from its code, 0 to 得意先 and 1 to 購入先, and any other code leaves the current selection
   * unchanged.
   */
  protected void dispContents(CSelInfo SelInfo, CPrintJoken PrintJoken) {
    if(SelInfo == null) {
      dispContents();
      return;
    }
    CSelElement elem;
    for(int i = 0, max = SelInfo.SelElements.size(); i < max; i++) {
      elem = (CSelElement)SelInfo.SelElements.get(i);
      switch(elem.SelType) {
      case CSelElement.SEL_TORIHIKISAKI: //得意先区分コード
        switch(getTorihikisaki(elem)) {
        case 0:
          grpTorihikisaki.setSelected(radTokuisaki);
          break;
        case 1:
          grpTorihikisaki.setSelected(radKounyusaki);
          break;
        }
        break;
      }
    }
  }

  protected void reSet() {
    dispContents();
  }

  /**
   * 最終的な整合性判断を行う
   *
   * @return 常にtrue
   * @see CLandeTroFrm#finalCheck()
   */
  protected boolean finalCheck() {
    // SelInfo is replaced with a fresh one each time, so only the current choice is sent. Index 0
    // (購入先) becomes "1", index 1 (得意先) becomes "0", index 2 becomes "2", and any other index
    // leaves an empty string.
    SelInfo = new CSelInfo();
    CSelTorihiki SelTorihiki = new CSelTorihiki();
    String torihiki = "";
    switch(grpTorihikisaki.getIndex()) {
    case 0://購入先
      torihiki = String.valueOf(1);
      break;
    case 1://得意先
      torihiki = String.valueOf(0);
      break;
    case 2:
      torihiki = String.valueOf(2);
      break;
    }
    SelTorihiki.add(torihiki);

    SelInfo.SelElements.add(SelTorihiki);

    return true;
  }


  protected long getMyHelpTopic(){
    return 10070206;
  }


}
