/*
 * Builds the dialog for the office roster report with free editing. One radio pair picks the
 * subject, 企業 or 自会計事務所. A second pair picks 全て or 選択, the latter using a list of the shared
 * client records. onChangedShori routes change events to changeShoriType and changeSelection,
 * which enable or disable the list and radios and remember the last handled button in ShoriType
 * and SelectionType. dispContents resets the widgets and clears both fields, and finalCheck turns
 * the chosen type and IDs into a CSelCustom inside a new SelInfo.
 */
package LandeTro;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CPrintInfo;
import AcData.CRefTables;
import AcData.CSelInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CLoginInfo;
import CmData.CPrintJoken;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSelCustom;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

/**
 *
 * <p>説明: 事務所構成表名簿(任意編集)</p>
 */

public class CPJimushoCustomUserFrm extends CLandeTroFrm {
  //変数の宣言
  JPanel contentPane;

  CFieldGroup          pnlFG               = new CFieldGroup();
  CFieldGroupSub       pnlFGSub            = new CFieldGroupSub();
  CFieldGroupSub       pnlShubetuFGSub     = new CFieldGroupSub();
  CAcRadioButton       radShoriType1       = new CAcRadioButton();
  CAcRadioButton       radShoriType2       = new CAcRadioButton();
  CButtonGroup         grpUserType         = new CButtonGroup();
  JLabel               lblShubetu          = new JLabel("種別");
  CFieldGroupSub       pnlSelectionFGSub      = new CFieldGroupSub();
  CAcRadioButton       radSelectionType1      = new CAcRadioButton();
  CAcRadioButton       radSelectionType2      = new CAcRadioButton();
  CButtonGroup         grpSelectionType       = new CButtonGroup();
  CAcList              lstSelection        = new CAcList();
  CAcScrollPane        scpSelection        = new CAcScrollPane();
  JLabel               lblSelection          = new JLabel("内容");
  /**
   * Loaded when the form is built and reloaded only when 選択 is chosen while 企業 is selected.
   * finalCheck uses it to refuse printing when the client table is null.
   */
  CRefArray KigyoArray = CRefTables.getMyCustom();

  /**
   * Holds the last radio button whose change event was handled. dispContents sets it to null so
   * the next event is always processed. finalCheck reads SelectionType rather than the group state
   * to decide between all IDs and selected IDs.
   */
  private Object ShoriType = null;
  private Object SelectionType = null;

  /**
   * The print type is set before jbInit, and pnlFG.setup() runs after the layout has added its
   * children. A CAcException aborts construction, while other exceptions are only printed.
   */
  public CPJimushoCustomUserFrm() throws CAcInstanceException {
    super();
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

  public CPJimushoCustomUserFrm(CSelInfo SelInfo, CPrintJoken PrintJoken) throws CAcInstanceException {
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
    PrintInfo.setType(1420);
  }

  public void jbInit() throws Exception {
    this.setSize(new Dimension(522, 520));
    contentPane = (JPanel) this.getContentPane();
    contentPane.setBounds(new Rectangle(10, 10, 700, 295));
    contentPane.setLayout(null);
    contentPane.setOpaque(true);

    pnlFG.setLayout(null);
    pnlFG.setBounds(new Rectangle(-3, 0, 522, 520));
    pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlFG.setOpaque(true);

    pnlFGSub.setLayout(null);
    pnlFGSub.setBounds(new Rectangle(0, 40, 520, 405));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_USU);

    //＜種別グループ＞
    pnlShubetuFGSub.setLayout(null);
    pnlShubetuFGSub.setBounds(new Rectangle(120, 20, 300, 35));
    pnlShubetuFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlShubetuFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlShubetuFGSub.setOpaque(false);

    radShoriType1.setText("企業");
    radShoriType1.setOpaque(false);
    radShoriType1.setBounds(new Rectangle(20, 6, 60, 20));
    radShoriType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radShoriType2.setText("自会計事務所");
    radShoriType2.setOpaque(false);
    radShoriType2.setBounds(new Rectangle(100, 6, 100, 20));
    radShoriType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblShubetu.setFont(CAcConstant.FONT_BODYLITERAL);
    lblShubetu.setBounds(new Rectangle(80, 20, 70, 20));
    lblShubetu.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    //＜表示内容＞
    pnlSelectionFGSub.setLayout(null);
    pnlSelectionFGSub.setBounds(new Rectangle(120, 70, 300, 330));
    pnlSelectionFGSub.setFont(CAcConstant.FONT_BODYLITERAL);
    pnlSelectionFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlSelectionFGSub.setBackground(CAcConstant.COLOR_PNL_USU);
    pnlSelectionFGSub.setOpaque(false);

    radSelectionType1.setText("全て");
    radSelectionType1.setOpaque(false);
    radSelectionType1.setBounds(new Rectangle(20, 6, 60, 20));
    radSelectionType1.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radSelectionType2.setText("選択");
    radSelectionType2.setOpaque(false);
    radSelectionType2.setBounds(new Rectangle(100, 6, 60, 20));
    radSelectionType2.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    scpSelection.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpSelection.setBounds(new Rectangle(20, 35, 243, 273));

    lblSelection.setFont(CAcConstant.FONT_BODYLITERAL);
    lblSelection.setBounds(new Rectangle(80, 70, 70, 20));
    lblSelection.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    scpSelection.getViewport().add(lstSelection, null);

    //パネルの追加
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlShubetuFGSub, null); //＜種別＞
    pnlShubetuFGSub.add(radShoriType1, null);
    pnlShubetuFGSub.add(radShoriType2, null);
    pnlFGSub.add(lblShubetu, null);
    pnlFGSub.add(pnlSelectionFGSub, null);
    pnlSelectionFGSub.add(radSelectionType1, null);
    pnlSelectionFGSub.add(radSelectionType2, null);
    pnlSelectionFGSub.add(scpSelection, null);
    pnlFGSub.add(lblSelection, null);

    // The order of these calls sets the indexes finalCheck reads from grpUserType: 企業 is 0 and
    // 自会計事務所 is 1.
    grpUserType.add(radShoriType1, true);
    grpUserType.add(radShoriType2, false);
    grpSelectionType.add(radSelectionType1, true);
    grpSelectionType.add(radSelectionType2, false);

    setPrintFrmItems(pnlFG);
    printFrm_jbInit();
    // With pnlFG 520 high, the print buttons go at y = (520 - 95) + 45 - 10 = 460.
    pnlPrintBtn.setBounds(new Rectangle(-10, (pnlFG.getHeight() - 95) + 45 - 10, 522, 25));
  }

  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
  }

  /**
   * Events from any other component are ignored here and are not passed to the superclass.
   */
  protected void onChangedShori(SyreLiaEvent e) {
    if(e.Source == radShoriType1 || e.Source == radShoriType2) {
      changeShoriType(e);
    }
    else if(e.Source == radSelectionType1 || e.Source == radSelectionType2) {
      changeSelection(e);
    }
  }

  private void changeShoriType(SyreLiaEvent e) {
    // Repeated events from the button already handled are skipped. Choosing 自会計事務所 disables the
    // list and both selection radios, and finalCheck then uses only the login office's ID.
    // Choosing 企業 enables them again without changing the 全て/選択 choice.
    if(ShoriType != e.Source) {
      if(e.Source == radShoriType2) {
        lstSelection.setEnabled(false);
      }
      else if(e.Source == radShoriType1) {
        lstSelection.setEnabled(true);
      }
      ShoriType = e.Source;

      boolean flgKojin = (e.Source == radShoriType2) ? true : false;
      radSelectionType1.setAcEditable(!flgKojin);
      radSelectionType2.setAcEditable(!flgKojin);
      radSelectionType1.setEnabled(!flgKojin);
      radSelectionType2.setEnabled(!flgKojin);
    }
  }

  private void changeSelection(SyreLiaEvent e) {
    if(SelectionType != e.Source) {
      // 全て empties and disables the list, so no earlier selection remains.
      if(e.Source == radSelectionType1) {  //全て
        lstSelection.setModel(new CRefArray());
        lstSelection.setEnabled(false);
      }
      else {  //選択
        lstSelection.setEnabled(true);
        // For 選択, KigyoArray is first refreshed when 企業 is chosen. The list is then given an empty
        // model if KigyoArray is null, or otherwise a model from a new getMyCustom call.
        if(grpUserType.getButton() == radShoriType1) {  //企業の場合
          KigyoArray = CRefTables.getMyCustom();  //共通顧問先
        }
        if(KigyoArray == null) {
          lstSelection.setModel(new CRefArray());
        }
        else {
          lstSelection.setModel(CRefTables.getMyCustom());  //共通顧問先
        }
      }
      SelectionType = e.Source;
    }
  }

  protected JComponent getFirstCompo() {
    return radShoriType1;
  }

  protected JComponent getCurrentCompo() {
    if(CurrentField != null)
      return (JComponent)CurrentField;
    else
      return radShoriType1;
  }

  /**
   * Restores the defaults: 企業 and 全て selected, an empty disabled list, and editable, enabled
   * selection radios.
   */
  protected void dispContents() {
    grpUserType.setSelected(radShoriType1);
    grpSelectionType.setSelected(radSelectionType1);
    lstSelection.setModel(new CRefArray());
    lstSelection.setEnabled(false);

    radSelectionType1.setAcEditable(true);
    radSelectionType2.setAcEditable(true);
    radSelectionType1.setEnabled(true);
    radSelectionType2.setEnabled(true);
    
    ShoriType = null;
    SelectionType = null;
  }

  /**
   * Saved conditions are not read, so the form opens with the defaults.
   */
  protected void dispContents(CSelInfo SelInfo, CPrintJoken PrintJoken) {
    dispContents();
  }

  protected void reSet() {
    dispContents();
  }

  /**
   * <p>事務所構成表(任意編集)<br>最終的な整合性判断を行う</p>
   * @return 問題なければtrue
   * @see CLandeTroFrm#finalCheck()
   */
  protected boolean finalCheck() {
    // Group index 0 maps to custom type 1 (企業) and index 1 to type 2 (自会計事務所). Any other index
    // leaves -1, which gives an element with no IDs.
    SelInfo = new CSelInfo();
    int type = -1;

    switch(grpUserType.getIndex()) {
      case 0:
        type = 1;
        break;
      case 1:
        type = 2;
        break;
    }

    CSelCustom sel = new CSelCustom(type);
    if(type == 1) {  //企業の場合
      // A null KigyoArray shows message 158 and blocks printing.
      if(KigyoArray == null) {
        CMsgBox.show(this, 158, "", "CPJimushoCustomUserFrm");
        return false;
      }
      // The list rows are used only when the last handled selection event was 選択, and an empty
      // selection shows message 159. After dispContents, SelectionType is null, so the 全て branch
      // runs.
      if(SelectionType == radSelectionType2) {  //選択
        if(lstSelection.isSelectionEmpty()) {
          CMsgBox.show(this, 159, "", "CPJimushoCustomUserFrm");
          return false;
        }
        //選択された行の値を格納
        Object[] objs = lstSelection.getSelectedValues();  //選択された値の配列
        for(int i = 0, max = objs.length; i < max; i++) {
          sel.IDs.add(((CRefRec)objs[i]).ID);
        }
      }
      else {  //全て
        CRefArray ary;
        // 全て fetches the client table again rather than using KigyoArray, and adds the ID of each
        // record.
        ary = CRefTables.getMyCustom();
        for(int i = 0, max = ary.size(); i < max; i++) {
          sel.IDs.add(ary.get(i).ID);
        }
      }
    }
    else if(type == 2) {  //自会計の場合
      // 自会計事務所 selects only the logged-in user's CorporateID.
      sel.IDs.add(CLoginInfo.getLoginInfo().CorporateID);
    }

    SelInfo.SelElements.add(sel);
    return true;
  }

  protected long getMyHelpTopic() {
    return 20060105;
  }
}
