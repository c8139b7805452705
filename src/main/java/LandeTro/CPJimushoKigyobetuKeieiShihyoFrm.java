/*
 * Builds and checks the print-condition form for the company-by-company report, with a
 * closing-date field and a corporate, individual or all filter. It follows the same flow as
 * CPJimushoGyoshubetuKeieiShihyoFrm, but uses report type 2300 and has no average choice. The
 * constructor sets the type, builds the layout and calls pnlFG.setup(). Confirming the date runs
 * checkDt, and finalCheck checks it again before filling SelInfo and PrintJoken.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcText;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CPrintJokenKeieiShihyo;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CSelDate;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

//経営指標(企業別)
public class CPJimushoKigyobetuKeieiShihyoFrm extends CLandeTroFrm {
  /**
   * Holds the source of the latest confirm event; only the date field triggers checkDt.
   */
  public JComponent Compo;
  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  private CFieldGroupSub pnlJokenFGSub = new CFieldGroupSub();
  private CFieldGroupSub pnlHoujinKbnFGSub = new CFieldGroupSub();
  private CAcText txtEnddt = new CAcText();
  private CAcRadioButton radHoujinkbn_houjin = new CAcRadioButton();
  private CAcRadioButton radHoujinkbn_kojin = new CAcRadioButton();
  private CAcRadioButton radHoujinkbn_all = new CAcRadioButton();
  /**
   * finalCheck turns the selected radio in this group into HoujinKbn 1, 2 or -1.
   */
  private CButtonGroup grpHoujinkbn = new CButtonGroup();
  private JLabel lblDt = new JLabel();

  protected void setPrintInfo(CPrintInfo info){
    info.setType(2300);
  }

  public CPJimushoKigyobetuKeieiShihyoFrm() throws
      CAcInstanceException {
    // 0x40 is AWT's window-event mask, which turns on window-event delivery to this frame.
    enableEvents(0x40L);
    setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      // A CAcException becomes a construction failure; other exceptions are only printed.
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * All panels use null layouts, so every child is placed by explicit bounds within its parent.
   */
  public void jbInit() throws Exception {
    this.setSize(new Dimension(522, 350));
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 350));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle( -3, 0, 522, 350));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);
    pnlFGSub.setLayout(null);
    pnlFGSub.setBounds(new Rectangle(0, 40, 520, 230));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlJokenFGSub.setLayout(null);
    pnlJokenFGSub.setBounds(new Rectangle(60, 30, 400, 190));
    pnlJokenFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlJokenFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlJokenFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlJokenFGSub.setOpaque(false);
    pnlHoujinKbnFGSub.setLayout(null);
    // With no average box, the corporate-kind box takes the left slot at x 50 under the date row.
    pnlHoujinKbnFGSub.setBounds(new Rectangle(50, 65, 150, 100));
    pnlHoujinKbnFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlHoujinKbnFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHoujinKbnFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlHoujinKbnFGSub.setOpaque(false);

    //共通ラベル＆テキスト
    lblDt.setText("決算日");
    lblDt.setBounds(new Rectangle(50, 30, 80, 20));
    lblDt.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblDt.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    txtEnddt.setBounds(new Rectangle(117, 30, 80, 20));
    txtEnddt.setHorizontalAlignment(SwingConstants.LEFT);

    radHoujinkbn_houjin.setText("法人のみ");
    radHoujinkbn_houjin.setOpaque(false);
    radHoujinkbn_houjin.setBounds(new Rectangle(10, 10, 100, 20));
    radHoujinkbn_houjin.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radHoujinkbn_kojin.setText("個人のみ");
    radHoujinkbn_kojin.setOpaque(false);
    radHoujinkbn_kojin.setBounds(new Rectangle(10, 40, 100, 20));
    radHoujinkbn_kojin.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radHoujinkbn_all.setText("全て");
    radHoujinkbn_all.setOpaque(false);
    radHoujinkbn_all.setBounds(new Rectangle(10, 70, 100, 20));
    radHoujinkbn_all.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    // Only the corporate radio is added with true, the same choice reSet restores.
    grpHoujinkbn.add(radHoujinkbn_houjin, true);
    grpHoujinkbn.add(radHoujinkbn_kojin, false);
    grpHoujinkbn.add(radHoujinkbn_all, false);

    contentPane.add(pnlFG, null);

    pnlFG.add(pnlFGSub, null);
    this.pnlFGSub.add(pnlJokenFGSub, null);
    this.pnlJokenFGSub.add(lblDt, null);
    this.pnlJokenFGSub.add(txtEnddt, null);
    this.pnlJokenFGSub.add(pnlHoujinKbnFGSub, null);
    this.pnlHoujinKbnFGSub.add(radHoujinkbn_houjin, null);
    this.pnlHoujinKbnFGSub.add(radHoujinkbn_kojin, null);
    this.pnlHoujinKbnFGSub.add(radHoujinkbn_all, null);
    // Must come before printFrm_jbInit, which builds the pnlPrintBtn bar placed at y 290 (350 - 95
    // + 45 - 10) just below.
    setPrintFrmItems(pnlFG);
    printFrm_jbInit(); //印刷条件指定クックパネル宣言
    this.pnlPrintBtn.setBounds(new Rectangle( -10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25));
    btnPDF.setVisible(false);
  }

  protected void reSet() {
    txtEnddt.setText("");
    grpHoujinkbn.setSelected(radHoujinkbn_houjin);
  }

  /**
   * e.Command is passed on so that checkDt shows a message only for ENTER.
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    Compo = (JComponent) e.Source;
    if (Compo == txtEnddt) {
      checkDt(Compo, e.Command);
    }
  }

  protected void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);
  }

  /**
   * Blank text gives error 7; otherwise checkDate's code is returned and the text is rewritten as
   * YYYY/MM/DD. On error NextCompo is set back to the field, and the message box appears only when
   * cmd is "ENTER".
   */
  public CErrInfo checkDt(JComponent obj, String cmd) {
    int errNo = 0;
    String additional = null;
    if (( (CAcText) obj).getText() == null || ( (CAcText) obj).getText().trim().length() == 0) {
      errNo = 7;
      NextCompo = obj; //入力なしパス
    }
    CDateRec Dr = new CDateRec( ( (CAcText) obj).getText());
    if (errNo == 0) {
      if (obj == txtEnddt && errNo == 0) {
        errNo = Dr.checkDate();
        if (errNo != 0) {
          NextCompo = obj;
        }
      }
      ( (CAcText) obj).setText(Dr.format("YYYY/MM/DD"));
    }
    if (cmd != null) {
      if (cmd.equals("ENTER")) {
        if (errNo != 0) {
          CMsgBox.show(this, errNo, additional, "");
        }
      }
    }
    return new CErrInfo(errNo, additional);
  }

  protected boolean finalCheck() {
    // A new SelInfo is made first, so a failed check does not reuse elements from a previous run.
    SelInfo = new CSelInfo();
    CErrInfo checkE = checkDt(txtEnddt, null);
    if (checkE.m_errNo != 0) {
      CMsgBox.show(this, checkE.m_errNo, checkE.m_additional, "");
      return false;
    }
    CSelDate selDate = new CSelDate(CSelDate.SEL_DAY);
    // The same reformatted date is used as both start and end of the single-day selection.
    CDateRec endDr = new CDateRec(txtEnddt.getText());
    selDate.set(endDr, endDr);
    SelInfo.SelElements.add(selDate);

    // IsKurojiKigyoOnly is fixed to false because this form offers no average choice; HoujinKbn is
    // 1, 2 or -1 from the selected radio.
    PrintJoken = new CPrintJokenKeieiShihyo();
    ( (CPrintJokenKeieiShihyo) PrintJoken).IsKurojiKigyoOnly = false;

    //法人区分条件
    if (radHoujinkbn_houjin.isSelected()) {
      ( (CPrintJokenKeieiShihyo) PrintJoken).HoujinKbn = 1;
    }
    else if (radHoujinkbn_kojin.isSelected()) {
      ( (CPrintJokenKeieiShihyo) PrintJoken).HoujinKbn = 2;
    }
    else {
      ( (CPrintJokenKeieiShihyo) PrintJoken).HoujinKbn = -1;
    }

    return true;
  }

  protected JComponent getFirstCompo() {
    return txtEnddt;
  }

  protected long getMyHelpTopic() {
    return 20060112;
  }

  /**
   * Carries an error number and optional extra text to CMsgBox.show; checkDt always passes null
   * text.
   */
  private class CErrInfo {
    public int m_errNo = 0;
    public String m_additional = null;

    public CErrInfo(int errNo, String additional) {
      m_errNo = errNo;
      m_additional = additional;
    }
  }

}
