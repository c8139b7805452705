/*
 * Builds a small dialog on CLandeTroFrm for choosing a start year-month from a
 * CShikinguriComboModel and a display level, then turns these choices into selection and
 * print-condition objects. Both constructors enable window events, stamp print type 1700 on
 * PrintInfo, build the controls in jbInit and call pnlFG.setup(). dispContents creates the combo
 * model and keeps it in nendoModel, which finalCheck later indexes by the combo's selected
 * position, so the display step must run before OK is handled.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcRadioButton;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import AcData.CPrintInfo;
import AcData.CPrintJokenShikinGuri;
import AcData.CSelInfo;
import AcData.CShikinguriComboModel;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CPrintJoken;
import CmData.CSelDate;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CPKaniShikinguriHyoFrm extends CLandeTroFrm {
  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();

  CFieldGroupSub pnlShoriFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlHyojiLevelFGSub = new CFieldGroupSub();

  CAcCombo cmbNendo = new CAcCombo();
  CAcRadioButton radAll = new CAcRadioButton();
  CAcRadioButton radShikin = new CAcRadioButton();
  CButtonGroup grpHyojiLevel = new CButtonGroup();

  protected void setPrintInfo(CPrintInfo info){
    info.setType(1700);
  }

  public CPKaniShikinguriHyoFrm() throws CAcInstanceException{
   enableEvents(AWTEvent.WINDOW_EVENT_MASK);
   this.setPrintInfo(PrintInfo);
    // A CAcException from layout or setup is rethrown wrapped in CAcInstanceException. Any other
    // exception is only printed, so construction then finishes normally.
    try {
      jbInit();
      pnlFG.setup();
    } catch (CAcException ex) {
      throw new CAcInstanceException(ex);
    } catch(Exception e) {
      e.printStackTrace() ;
    }
  }

  public CPKaniShikinguriHyoFrm(CSelInfo sel, CPrintJoken joken) throws CAcInstanceException{
      // Runs the same sequence as the no-argument constructor after handing sel and joken to the
      // superclass.
      super(sel,joken);
   enableEvents(AWTEvent.WINDOW_EVENT_MASK);
   this.setPrintInfo(PrintInfo);
    try {
      jbInit();
      pnlFG.setup();
    } catch (CAcException ex) {
      throw new CAcInstanceException(ex);
    } catch(Exception e) {
      e.printStackTrace() ;
    }
  }


  public void jbInit() throws Exception {
    this.setSize(new Dimension(522, 290));
    // Absolute positioning is used throughout: each container here gets a null layout and explicit
    // bounds.
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 285));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle( -3, 0, 522, 290));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);

    pnlFGSub.setLayout(null);
    pnlFGSub.setBounds(new Rectangle(0, 40, 520, 185));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

    pnlShoriFGSub.setLayout(null);
    // The year combo and the two display-level radios each sit in their own etched sub-panel, 70
    // px apart vertically, with their labels above at y=25 and y=95.
    pnlShoriFGSub.setBounds(new Rectangle(140, 45, 235, 35));
    pnlShoriFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlShoriFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlShoriFGSub.setOpaque(false);

    pnlHyojiLevelFGSub.setLayout(null);
    pnlHyojiLevelFGSub.setBounds(new Rectangle(140, 115, 235, 35));
    pnlHyojiLevelFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlHyojiLevelFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHyojiLevelFGSub.setOpaque(false);

    lblTitle.setText("予定の開始月となる年月を選択して下さい");
    lblTitle.setFont(CAcConstant.FONT_CHAR);
    lblTitle.setBounds(new Rectangle(140, 25, 250, 21));

    lblHyojiLevel.setText("表示内容");
    lblHyojiLevel.setFont(CAcConstant.FONT_CHAR);
    lblHyojiLevel.setBounds(new Rectangle(140, 95, 100, 21));

    cmbNendo.setBounds(new Rectangle(12, 5, 200, 20));

    radAll.setText("全て");
    radAll.setOpaque(false);
    radAll.setBounds(new Rectangle(12, 5, 80, 22));

    radShikin.setText("資金のみ");
    radShikin.setOpaque(false);
    radShikin.setBounds(new Rectangle(100, 5, 80, 22));

    this.contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(lblTitle, null);
    pnlFGSub.add(lblHyojiLevel, null);
    pnlFGSub.add(pnlShoriFGSub, null);
    pnlFGSub.add(pnlHyojiLevelFGSub, null);
    pnlShoriFGSub.add(cmbNendo, null);
    pnlHyojiLevelFGSub.add(radAll, null);
    pnlHyojiLevelFGSub.add(radShikin, null);

    // 共通コンポーネントの追加
  setPrintFrmItems(pnlFG);
  printFrm_jbInit();

    // Set after the common print-form parts are added to pnlFG. With pnlFG 290 high, the y is
    // 290-95+45-10 = 230.
    pnlPrintBtn.setBounds(new Rectangle( -10, pnlFG.getHeight() - 95 + 45 - 10, 522, 25)); //ボタン表示位置

    // radAll is registered with the true flag, and dispContents selects it again each time it
    // runs.
    this.grpHyojiLevel.add(radAll, true);
    this.grpHyojiLevel.add(radShikin, false);
  }

  protected void onConfirmShori(SyreLiaEvent e){
    super.onConfirmShori(e);
  }

  //フォーカス位置（コントロール）を把握しておく
  protected JComponent getCurrentCompo(){
    // Returns the recorded CurrentField cast to JComponent, falling back to the year combo when
    // none is recorded.
    if (this.CurrentField != null)
    {
      return (JComponent) CurrentField;
    }
    return this.cmbNendo;
  }


  // 設定値を画面表示する
  @Override protected void dispContents() {
    nendoModel = new CShikinguriComboModel();
    cmbNendo.setModel(nendoModel);
    // Preselection depends on how many entries the model holds: with 1 or 2 entries the first is
    // chosen, and with 3 the second (index 1). Any other count leaves the combo's own selection.
    switch (nendoModel.getSize())
    {
      case 1:
      case 2:
        cmbNendo.setSelectedIndex(0);
        break;
      case 3:
        cmbNendo.setSelectedIndex(1);
        break;
    }
    grpHyojiLevel.setSelected(radAll);
  }
  CShikinguriComboModel nendoModel ;

  // 設定値を画面表示する
  @Override protected void dispContents(CSelInfo sel, CPrintJoken joken) {
     // Only a null sel triggers the default display. A non-null sel returns without changing any
     // control, and joken is not read.
     if (sel == null)
     {
       dispContents();
       return;
     }
  }

  // コントロールの設定をリセットする（共通指定項目を除く）
  protected void reSet(){
    // Resetting rebuilds the combo model from scratch and restores radAll.
    dispContents();
  }

  //OK押下時に、Infoを作る
  protected boolean finalCheck() {
    // A new CSelInfo and a new CPrintJokenShikinGuri are created on each call, replacing the
    // earlier ones.
    SelInfo = new CSelInfo();

    // The selected entry's first two ints, plus 1, form a CDateRec used as both start and end of a
    // SEL_MONTH selection. The combo must have a selection here, since an index of -1 cannot index
    // NenGetsu.
    int[] monthAry = (int[]) nendoModel.NenGetsu[cmbNendo.getSelectedIndex()];
    CDateRec d = new CDateRec(monthAry[0], monthAry[1], 1);
    CSelDate date = new CSelDate(CSelDate.SEL_MONTH, d, d);
    SelInfo.SelElements.add(date);

    PrintJoken = new CPrintJokenShikinGuri();

    // 表示レベル（3:全て、1:資金のみ）
    int hyojiLevel;
    if (radAll.isSelected())
      hyojiLevel  = 3;
    else
      hyojiLevel  = 1;
    ((CPrintJokenShikinGuri) PrintJoken).setHyojiLevel(hyojiLevel);

    // Returns true on every path; nothing is rejected here.
    return true;
  }

  //メインパネルの最初のアイテムを返す（フォーカス用）
  protected JComponent getFirstCompo(){
    return cmbNendo;
  }

  //CSV出力プロンプトの出力判定
  protected boolean needCSV(){
    return false;
  }

  //ヘルプトピックの番号を返す
  protected long getMyHelpTopic(){
    return 10070108L;
  }

  /**
   * Although declared after the methods, these instance fields are initialized before the
   * constructor body runs, so jbInit can use them.
   */
  JLabel lblTitle = new JLabel();
  JLabel lblHyojiLevel = new JLabel();
}
