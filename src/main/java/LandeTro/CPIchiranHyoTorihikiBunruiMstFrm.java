/*
 * A print-settings window, tagged as print type 1430, where the user picks one of two transaction
 * kinds with radio buttons: purchase/payment or sales/receipt. dispContents and reSet select the
 * first button, or dispContents restores the choice from a CSelInfo. finalCheck writes the chosen
 * button's index as "0" or "1" into a CSelTorihiki held in a fresh SelInfo.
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

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Title: TOP21</p>
 * <p>Description: 取引分類別一覧表</p>
 */
public class CPIchiranHyoTorihikiBunruiMstFrm extends CLandeTroFrm {

  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();

  CFieldGroupSub pnlShoriFGSub = new CFieldGroupSub();
  CAcRadioButton radShoriType1 = new CAcRadioButton();
  CAcRadioButton radShoriType2 = new CAcRadioButton();
  /**
   * The order in which buttons join the group sets the indexes that finalCheck reads and
   * dispContents maps back.
   */
  CButtonGroup   grpTorihiki   = new CButtonGroup();
  JLabel lblTaisho = new JLabel("画面選択");

  /**Printの判別をする処理 */
  protected void setPrintInfo(CPrintInfo prInfo) {
    prInfo.setType(1430);
  }

  /**
   * A CAcException from layout or setup is wrapped; any other exception is only printed, and
   * construction continues.
   */
  public CPIchiranHyoTorihikiBunruiMstFrm() throws CAcInstanceException {
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public CPIchiranHyoTorihikiBunruiMstFrm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
    super(SelInfo, PrintJoken);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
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

    pnlShoriFGSub.setLayout(null);
    pnlShoriFGSub.setBounds(new Rectangle(140, 45, 235, 35));
    pnlShoriFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlShoriFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlShoriFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlShoriFGSub.setOpaque(false);
    radShoriType1.setText("購入／支払");
    radShoriType1.setOpaque(false);
    radShoriType1.setBounds(new Rectangle(12, 5, 94, 22));
    radShoriType2.setText("売上／入金");
    radShoriType2.setOpaque(false);
    radShoriType2.setBounds(new Rectangle(119, 5, 94, 22));
    lblTaisho.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTaisho.setBounds(new Rectangle(140, 23, 93, 20));
    lblTaisho.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlShoriFGSub, null);
    pnlShoriFGSub.add(radShoriType1, null);
    pnlShoriFGSub.add(radShoriType2, null);
    pnlFGSub.add(lblTaisho, null);

    // Added first and already selected, purchase/payment gets index 0; sales/receipt gets index 1.
    grpTorihiki.add(radShoriType1, true);
    grpTorihiki.add(radShoriType2, false);

    setPrintFrmItems(pnlFG); //印刷ボタンと閉じるボタンの静止位置補正
    this.printFrm_jbInit();
    // The print buttons sit at y = 230 - 95 + 45 - 10 = 170 inside the 230-high panel.
    pnlPrintBtn.setBounds(new Rectangle( -10,
                                        pnlFG.getHeight() -
                                        95 +
                                        45 -
                                        10, 522,
                                        25)); //位置補正
  }
  protected void onConfirmShori(SyreLiaEvent evt) {
    super.onConfirmShori(evt);
  }

  protected JComponent getCurrentCompo() {
    if (CurrentField != null) {
      return (JComponent) CurrentField;
    }
    else {
      // With no current field, focus falls back to the first radio button, as getFirstCompo
      // returns.
      return this.radShoriType1;
    }
  }

  /**内容を表示する処理1 */
  protected void dispContents() {
    grpTorihiki.setSelected(this.radShoriType1);
  }

  /**内容を表示する処理2 */
  protected void dispContents(CSelInfo SelObj, CPrintJoken PrintJoken) {
    // When a CSelInfo is given, the buttons are not reset first; they change only if a transaction
    // element matches.
    if(SelObj == null) {
      dispContents();
      return;
    }

    int ElemCount = SelObj.SelElements.size();
    for (int i = 0; i < ElemCount; i++) {
      CSelElement SelElem = (CSelElement) SelObj.SelElements.get(i);
      switch (SelElem.SelType) {
        case CSelElement.SEL_TORIHIKIBUNRUI:
          // A value of 0 selects purchase/payment and 1 selects sales/receipt; any other value
          // leaves the current choice unchanged.
          switch(this.getTorihikiBunrui(SelElem)){
            case 0:
              grpTorihiki.setSelected(radShoriType1);
              break;
            case 1:
              grpTorihiki.setSelected(radShoriType2);
              break;

            default:
          }
          break;
        default:
          break;
      }
    }
  }

  /**画面を初期内容に戻す処理 */
  protected void reSet() {
    this.dispContents();
  }

  /**印刷のチェックをする処理 */
  protected boolean finalCheck() {
    // Each check starts a fresh SelInfo holding one transaction element.
    SelInfo = new CSelInfo();
    CSelTorihiki Torihiki = new CSelTorihiki();

    //購入／支払 = 0     売上／入金 = 1
    String TorihikiBunrui = "";
    // An index other than 0 or 1 leaves the empty string, which is still added, and the check
    // always passes.
    switch(grpTorihiki.getIndex()){
      case 0: TorihikiBunrui = String.valueOf(0);break;
      case 1: TorihikiBunrui = String.valueOf(1);break;
      default:
    }

    Torihiki.add(TorihikiBunrui);
    SelInfo.SelElements.add(Torihiki);
    return true;
  }

  protected JComponent getFirstCompo() {
    return this.radShoriType1;
  }

  /**ヘルプキー（ヘルプトピックを特定する値である必要がある）の取得する処理 */
  protected long getMyHelpTopic() {
    // The topic key handed to the help lookup for this window.
    return 10070207L;
  }

}
