/*
 * A modal options dialog that loads one user's input preferences from the PrineMex menu frame,
 * lets the user edit them, and writes them back only when OK is chosen. The preferences are the
 * two default Bumon fields, the use-Sonota-Bumon flag, the per-screen item-copy and date-copy
 * flags with their master boxes, the date-range-error and Shokuchi1N flags, and six IME mode radio
 * pairs. The constructor builds the fixed layout in jbInit and hooks a CFieldGroup listener that
 * routes Enter, focus and change events to the handlers here. showDlg centres the dialog, loads
 * current values through dispDetails, then shows it. OK saves through setBumonsOnMenu and
 * setOptionsOnMenu before disposing; Cancel, F7, Escape and the window close button dispose
 * without saving. isEnableBumon, read once from the owner, greys out or disables every
 * Bumon-related control.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CButtonGroup;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupList;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CInputRestrict;
import AcData.CRefTables;

import PrineMex.CPrineMexFrm;

import CmData.CAcException;
import CmData.CHelpTopics;
import CmData.CMessages;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;


/**
 * Owns no settings of its own: every value shown is read from thisMenuFrm when the dialog opens
 * and written back to it on OK.
 */
public class COptionDlg extends JDialog {
  /**
   * Menu frame got through the static CPrineMexFrm.getPrineMex accessor when the dialog is
   * created; dispDetails reads every stored preference from it and the two save methods write them
   * back to it.
   */
  CPrineMexFrm thisMenuFrm = (CPrineMexFrm)CPrineMexFrm.getPrineMex();
  /**
   * Copied from the owner frame in the constructor; when false, the Bumon labels are greyed and
   * the Bumon text fields and Bumon IME radios are disabled.
   */
  private boolean isEnableBumon = false;

  /**
   * Replaced with a new sorted popup each time a Bumon reference field gains focus, and detached
   * from the field again when focus leaves.
   */
  CPopupList PopupListBumon;

  /**
   * Component or component array that last gained focus, as reported by the field group; null
   * until the first focus event, and read by getCurrentCompo to place the focus marker.
   */
  private Object CurrentField;
  /**
   * Position inside CurrentField when that source is an array; getCurrentCompo treats any negative
   * value as meaning CurrentField is a single component.
   */
  int CurrentIndex;
  /**
   * Restriction data taken from the application info when the dialog is built; its Bumon code list
   * narrows every Bumon list shown here, and hasAllAuthority decides whether the Sonota Bumon box
   * can be edited.
   */
  private CInputRestrict InputRestrict = CAppInfo.getAppInfo().InputRestrict;

  /**
   * Component returned from onEntered as the next focus target; the Help branch sets it to btnHelp
   * and onConfirm resets it to null.
   */
  public javax.swing.JComponent NextCompo;

  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlItemFGSub = new CFieldGroupSub();
  JLabel lblBumon = new JLabel();
  JLabel lblBumonBS = new JLabel();
  JLabel lblBumonPL = new JLabel();
  CAcRefText txtBumonPL = new CAcRefText();
  CAcRefText txtBumonBS = new CAcRefText();
  CFieldGroupSub pnlSonotaBumon = new CFieldGroupSub();
  CAcCheckBox chkUseSonotaBumon = new CAcCheckBox();
  JLabel lblSonotaBumon = new JLabel();
  CFieldGroupSub pnlIMEFGSub = new CFieldGroupSub();
  JLabel lblIME = new JLabel();
  JLabel lblTekiyoImeMode  = new JLabel();
  CAcRadioButton radModeJapanese = new CAcRadioButton();
  CAcRadioButton radModeAscii = new CAcRadioButton();
  CButtonGroup grpMode = new CButtonGroup();
  JLabel lblTorihikiIMEMode  = new JLabel();
  CAcRadioButton radToriModeJapanese = new CAcRadioButton();
  CAcRadioButton radToriModeAscii = new CAcRadioButton();
  CButtonGroup grpToriMode = new CButtonGroup();
  JLabel lblCaptionJapanese = new JLabel();
  JLabel lblCaptionAscii = new JLabel();
  JLabel lblKamokuIMEMode = new JLabel();
  CAcRadioButton radKamokuModeJapanese = new CAcRadioButton();
  CAcRadioButton radKamokuModeAscii = new CAcRadioButton();
  CButtonGroup grpKamokuMode = new CButtonGroup();
  JLabel lblHojoIMEMode = new JLabel();
  CAcRadioButton radHojoModeJapanese = new CAcRadioButton();
  CAcRadioButton radHojoModeAscii = new CAcRadioButton();
  CButtonGroup grpHojoMode = new CButtonGroup();
  JLabel lblBumonIMEMode = new JLabel();
  CAcRadioButton radBumonModeJapanese = new CAcRadioButton();
  CAcRadioButton radBumonModeAscii = new CAcRadioButton();
  CButtonGroup grpBumonMode = new CButtonGroup();
  JLabel lblZeikbnIMEMode = new JLabel();
  CAcRadioButton radZeikbnModeJapanese = new CAcRadioButton();
  CAcRadioButton radZeikbnModeAscii = new CAcRadioButton();
  CButtonGroup grpZeikbnMode = new CButtonGroup();
  CFieldGroupSub pnlInpFGSub = new CFieldGroupSub();
  JLabel lblInpSettei = new JLabel();
  CAcCheckBox chkItemCopy = new CAcCheckBox();
  CAcCheckBox chkItemCopy1 = new CAcCheckBox();
  CAcCheckBox chkItemCopy2 = new CAcCheckBox();
  CAcCheckBox chkItemCopy3 = new CAcCheckBox();
  JLabel lblItemCopy1 = new JLabel();
  JLabel lblItemCopy2 = new JLabel();
  JLabel lblItemCopy3 = new JLabel();
  CAcCheckBox chkDateCopy = new CAcCheckBox();
  CAcCheckBox chkDateCopy2 = new CAcCheckBox();
  CAcCheckBox chkDateCopy3 = new CAcCheckBox();
  JLabel lblDateCopy2 = new JLabel();
  JLabel lblDateCopy3 = new JLabel();
  CAcCheckBox chkDateRangeError = new CAcCheckBox();
  CAcCheckBox chkShokuchi1N = new CAcCheckBox();
  CAcButton btnOK = new CAcButton();
  CAcButton btnCancel = new CAcButton();
  CAcButton btnHelp = new CAcButton();
  /**
   * Error line at the top of the main panel, hidden at first; onFocusGetShori registers it with
   * the field group as the place error messages appear.
   */
  JLabel lblErr = new JLabel();



  /**
   * Passing true to super makes the dialog modal, so showDlg does not return until the dialog is
   * disposed.
   */
  public COptionDlg(JFrame frame) {
    super(frame, true);
    // Turns on window events for this dialog so processWindowEvent receives the closing event and
    // can treat it as Cancel.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {
      // The owner must be a CSyreLiaFrm. If the cast fails, the exception is printed and jbInit
      // never runs, leaving an empty dialog.
      isEnableBumon = ((CSyreLiaFrm)getOwner()).needmeiDefBumon();
      jbInit();
      // Runs after jbInit, so the field group is set up with all its child panels and controls
      // already added.
      pnlFG.setup();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the whole dialog with absolute positioning: every container uses a null layout, so each
   * child needs explicit bounds and is placed in its parent's coordinates, not the dialog's. Also
   * wires the key and window listeners and the field group's event listener, then colours the
   * Bumon labels from isEnableBumon.
   */
  private void jbInit() throws Exception {
    contentPane = (JPanel)this.getContentPane();

    contentPane.setLayout(null);

    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    // Goes through the setSize override below, so the final height can be larger than 485 when a
    // toolbar adjustment applies.
    setSize(new Dimension(674, 485));
    setResizable(false);

    // Function keys reach the dialog through the field group's key listener, so F1, F7, F8 and
    // Escape act wherever focus sits inside pnlFG.
    pnlFG.addFgKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });

    // Only the opened event is handled; it moves the first focus when the Bumon fields are
    // disabled.
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });

    
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setBounds(new Rectangle(2, 0, 669, 485));
    pnlFG.setLayout(null);
    pnlFG.setOpaque(true);
    pnlFGSub.setBounds(new Rectangle(-1, 0, 667, 405));
    pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);

    pnlItemFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlItemFGSub.setOpaque(true);
    pnlItemFGSub.setBounds(new Rectangle(8, 45, 302, 74));
    pnlItemFGSub.setLayout(null);
    pnlItemFGSub.setBackground(CAcConstant.COLOR_PNL_MID);

    lblBumon.setText("初期部門設定");
    lblBumon.setBounds(new Rectangle(10, 22, 75, 22));
    lblBumon.setFont(CAcConstant.FONT_CHAR);
    lblBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblBumonBS.setText("その他科目用");
    lblBumonBS.setBounds(new Rectangle(25, 41, 75, 22));
    lblBumonBS.setFont(CAcConstant.FONT_CHAR);
    lblBumonBS.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    txtBumonBS.setBounds(new Rectangle(150, 41, 139, 22));
    txtBumonBS.setFont(CAcConstant.FONT_CHAR);
    txtBumonBS.setMargin(CAcConstant.MARGIN_CHAR);

    lblBumonPL.setText("損益科目用");
    lblBumonPL.setBounds(new Rectangle(25, 10, 87, 22));
    lblBumonPL.setFont(CAcConstant.FONT_CHAR);
    lblBumonPL.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    txtBumonPL.setBounds(new Rectangle(150, 10, 139, 22));
    txtBumonPL.setFont(CAcConstant.FONT_CHAR);
    txtBumonPL.setMargin(CAcConstant.MARGIN_CHAR);

    lblInpSettei.setText("入力設定");
    lblInpSettei.setBounds(new Rectangle(10, 123, 75, 22));
    lblInpSettei.setFont(CAcConstant.FONT_CHAR);
    lblInpSettei.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlInpFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlInpFGSub.setOpaque(true);
    pnlInpFGSub.setBounds(new Rectangle(8, 145, 440, 235));
    pnlInpFGSub.setLayout(null);
    pnlInpFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
    chkItemCopy.setText("エンターキーで前行の項目をコピーする");
    chkItemCopy.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkItemCopy.setOpaque(false);
    chkItemCopy.setFont(CAcConstant.FONT_CHAR);
    chkItemCopy.setBounds(new Rectangle(15, 17, 257, 22));

    chkItemCopy1.setText("");
    chkItemCopy1.setBounds(new Rectangle(34, 43, 106, 22));
    chkItemCopy1.setFont(CAcConstant.FONT_CHAR);
    chkItemCopy1.setOpaque(false);
    chkItemCopy1.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblItemCopy1.setText("仕訳伝票入力");
    lblItemCopy1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblItemCopy1.setFont(CAcConstant.FONT_CHAR);
    lblItemCopy1.setBounds(new Rectangle(58, 43, 82, 22));

    chkItemCopy2.setText("");
    chkItemCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkItemCopy2.setOpaque(false);
    chkItemCopy2.setToolTipText("");
    chkItemCopy2.setSelectedIcon(null);
    chkItemCopy2.setFont(CAcConstant.FONT_CHAR);
    chkItemCopy2.setBounds(new Rectangle(144, 43, 116, 22));

    lblItemCopy2.setText("仕訳入力(単一)");
    lblItemCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblItemCopy2.setFont(CAcConstant.FONT_CHAR);
    lblItemCopy2.setBounds(new Rectangle(165, 43, 97, 22));

    chkItemCopy3.setText("");
    chkItemCopy3.setBounds(new Rectangle(269, 43, 150, 22));
    chkItemCopy3.setFont(CAcConstant.FONT_CHAR);
    chkItemCopy3.setOpaque(false);
    chkItemCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblItemCopy3.setText("出納帳入力、元帳入力");
    lblItemCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblItemCopy3.setFont(CAcConstant.FONT_CHAR);
    lblItemCopy3.setBounds(new Rectangle(290, 43, 130, 22));
    chkDateCopy.setText("エンターキーで前行の日付のみをコピーする");
    chkDateCopy.setBounds(new Rectangle(15, 89, 274, 22));
    chkDateCopy.setFont(CAcConstant.FONT_CHAR);
    chkDateCopy.setOpaque(false);
    chkDateCopy.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkDateCopy2.setText("");
    chkDateCopy2.setBounds(new Rectangle(144, 114, 116, 22));
    chkDateCopy2.setFont(CAcConstant.FONT_CHAR);
    chkDateCopy2.setOpaque(false);
    chkDateCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblDateCopy2.setText("仕訳入力(単一)");
    lblDateCopy2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblDateCopy2.setFont(CAcConstant.FONT_CHAR);
    lblDateCopy2.setBounds(new Rectangle(165, 114, 91, 22));
    chkDateCopy3.setText("");
    chkDateCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkDateCopy3.setOpaque(false);
    chkDateCopy3.setFont(CAcConstant.FONT_CHAR);
    chkDateCopy3.setBounds(new Rectangle(269, 114, 150, 22));
    lblDateCopy3.setText("出納帳入力、元帳入力");
    lblDateCopy3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblDateCopy3.setFont(CAcConstant.FONT_CHAR);
    lblDateCopy3.setBounds(new Rectangle(290, 114, 130, 22));
    chkDateRangeError.setText("日付期間外の日付をエラーとする");
    chkDateRangeError.setBounds(new Rectangle(15, 157, 230, 22));
    chkDateRangeError.setFont(CAcConstant.FONT_CHAR);
    chkDateRangeError.setOpaque(false);
    chkDateRangeError.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    chkShokuchi1N.setText("元帳で１：Ｎ仕訳を１行で出力する");
    chkShokuchi1N.setBounds(new Rectangle(15, 190, 282, 22));
    chkShokuchi1N.setFont(CAcConstant.FONT_CHAR);
    chkShokuchi1N.setOpaque(false);
    chkShokuchi1N.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    pnlIMEFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlIMEFGSub.setLayout(null);
    pnlIMEFGSub.setBounds(new Rectangle(455, 145, 202, 235));
    pnlIMEFGSub.setOpaque(true);
    pnlIMEFGSub.setBorder(BorderFactory.createEtchedBorder());

    lblCaptionJapanese.setText("全角");
    lblCaptionJapanese.setBounds(new Rectangle(100, 13, 40, 22));
    lblCaptionJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblCaptionJapanese.setFont(CAcConstant.FONT_CHAR);

    lblCaptionAscii.setText("半角");
    lblCaptionAscii.setBounds(new Rectangle(150, 13, 40, 22));
    lblCaptionAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblCaptionAscii.setFont(CAcConstant.FONT_CHAR);

    lblTekiyoImeMode.setText("摘要");
    lblTekiyoImeMode.setBounds(new Rectangle(24, 133, 125, 22));
    lblTekiyoImeMode.setFont(CAcConstant.FONT_CHAR);
    lblTekiyoImeMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radModeJapanese.setBounds(new Rectangle(102, 133, 22, 22));
    radModeJapanese.setFont(CAcConstant.FONT_CHAR);
    radModeJapanese.setOpaque(false);
    radModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    radModeAscii.setBounds(new Rectangle(152, 133, 22, 22));
    radModeAscii.setFont(CAcConstant.FONT_CHAR);
    radModeAscii.setOpaque(false);
    radModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblTorihikiIMEMode.setText("取引先");
    lblTorihikiIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblTorihikiIMEMode.setFont(CAcConstant.FONT_CHAR);
    lblTorihikiIMEMode.setBounds(new Rectangle(24, 163, 135, 22));

    radToriModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radToriModeJapanese.setOpaque(false);
    radToriModeJapanese.setFont(CAcConstant.FONT_CHAR);
    radToriModeJapanese.setBounds(new Rectangle(102, 163, 22, 22));

    radToriModeAscii.setBounds(new Rectangle(152, 163, 22, 22));
    radToriModeAscii.setFont(CAcConstant.FONT_CHAR);
    radToriModeAscii.setOpaque(false);
    radToriModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblKamokuIMEMode.setText("科目");
    lblKamokuIMEMode.setBounds(new Rectangle(24, 43, 135, 22));
    lblKamokuIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblKamokuIMEMode.setFont(CAcConstant.FONT_CHAR);

    radKamokuModeJapanese.setBounds(new Rectangle(102, 43, 22, 22));
    radKamokuModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKamokuModeJapanese.setFont(CAcConstant.FONT_CHAR);
    radKamokuModeJapanese.setOpaque(false);

    radKamokuModeAscii.setBounds(new Rectangle(152, 43, 22, 22));
    radKamokuModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radKamokuModeAscii.setFont(CAcConstant.FONT_CHAR);
    radKamokuModeAscii.setOpaque(false);

    lblHojoIMEMode.setText("補助科目");
    lblHojoIMEMode.setBounds(new Rectangle(24, 73, 135, 22));
    lblHojoIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblHojoIMEMode.setFont(CAcConstant.FONT_CHAR);

    radHojoModeJapanese.setBounds(new Rectangle(102, 73, 22, 22));
    radHojoModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radHojoModeJapanese.setFont(CAcConstant.FONT_CHAR);
    radHojoModeJapanese.setOpaque(false);

    radHojoModeAscii.setBounds(new Rectangle(152, 73, 22, 22));
    radHojoModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radHojoModeAscii.setFont(CAcConstant.FONT_CHAR);
    radHojoModeAscii.setOpaque(false);

    lblBumonIMEMode.setText("部門");
    lblBumonIMEMode.setBounds(new Rectangle(24, 103, 135, 22));
    lblBumonIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblBumonIMEMode.setFont(CAcConstant.FONT_CHAR);

    radBumonModeJapanese.setBounds(new Rectangle(102, 103, 22, 22));
    radBumonModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radBumonModeJapanese.setFont(CAcConstant.FONT_CHAR);
    radBumonModeJapanese.setOpaque(false);

    radBumonModeAscii.setBounds(new Rectangle(152, 103, 22, 22));
    radBumonModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radBumonModeAscii.setFont(CAcConstant.FONT_CHAR);
    radBumonModeAscii.setOpaque(false);

    lblZeikbnIMEMode.setText("税区分");
    lblZeikbnIMEMode.setBounds(new Rectangle(24, 193, 135, 22));
    lblZeikbnIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblZeikbnIMEMode.setFont(CAcConstant.FONT_CHAR);

    radZeikbnModeJapanese.setBounds(new Rectangle(102, 193, 22, 22));
    radZeikbnModeJapanese.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radZeikbnModeJapanese.setFont(CAcConstant.FONT_CHAR);
    radZeikbnModeJapanese.setOpaque(false);

    radZeikbnModeAscii.setBounds(new Rectangle(152, 193, 22, 22));
    radZeikbnModeAscii.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    radZeikbnModeAscii.setFont(CAcConstant.FONT_CHAR);
    radZeikbnModeAscii.setOpaque(false);

    lblIME.setText("初期入力モード");
    lblIME.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblIME.setFont(CAcConstant.FONT_CHAR);
    lblIME.setBounds(new Rectangle(457, 123, 92, 22));

    btnOK.setText("OK（F8）");
    btnOK.setMargin(new Insets(2, 2, 2, 2));
    btnOK.setBounds(new Rectangle(182, 420, 78, 27));
    btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnOK.setFont(CAcConstant.FONT_CHAR);
    btnCancel.setText("ｷｬﾝｾﾙ（F7）");
    btnCancel.setBounds(new Rectangle(297, 420, 78, 27));
    btnCancel.setMargin(new Insets(2, 2, 2, 2));
    btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnCancel.setActionCommand("ｷｬﾝｾﾙ（F7）");
    btnCancel.setFont(CAcConstant.FONT_CHAR);

    btnHelp.setText("ﾍﾙﾌﾟ（F1）");
    btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
    btnHelp.setMargin(new Insets(2, 2, 2, 2));
    btnHelp.setBounds(new Rectangle(408, 420, 78, 27));
    btnHelp.setFont(CAcConstant.FONT_CHAR);

    lblErr.setBounds(new Rectangle(8, 5, 264, 19));
    lblErr.setFont(CAcConstant.FONT_CHAR);
    lblErr.setBorder(BorderFactory.createLoweredBevelBorder());
    lblErr.setHorizontalAlignment(SwingConstants.CENTER);
    lblErr.setBackground(CAcConstant.COLOR_ERRMSGLBL);
    lblErr.setOpaque(true);
    // Hidden at first; it appears only when onFocusGetShori finds no Bumon records and asks the
    // field group to show a message.
    lblErr.setVisible(false);

    pnlSonotaBumon.setBackground(CAcConstant.COLOR_PNL_MID);
    pnlSonotaBumon.setLayout(null);
    pnlSonotaBumon.setBounds(new Rectangle(316, 44, 132, 74));
    pnlSonotaBumon.setOpaque(true);
    pnlSonotaBumon.setBorder(BorderFactory.createEtchedBorder());

    chkUseSonotaBumon.setText("使用する");
    chkUseSonotaBumon.setBounds(new Rectangle(20, 28, 96, 22));
    chkUseSonotaBumon.setFont(CAcConstant.FONT_CHAR);
    chkUseSonotaBumon.setOpaque(false);
    chkUseSonotaBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);

    lblSonotaBumon.setText("その他部門");
    lblSonotaBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    
    lblSonotaBumon.setRequestFocusEnabled(true);
    lblSonotaBumon.setVerifyInputWhenFocusTarget(true);
    lblSonotaBumon.setFont(CAcConstant.FONT_CHAR);

    lblSonotaBumon.setBounds(new Rectangle(318, 22, 82, 22));

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(lblBumon, null);
    pnlFGSub.add(pnlItemFGSub, null);
    pnlItemFGSub.add(txtBumonPL, null);
    pnlItemFGSub.add(txtBumonBS, null);
    pnlItemFGSub.add(lblBumonPL, null);
    pnlItemFGSub.add(lblBumonBS, null);
    pnlFGSub.add(pnlSonotaBumon, null);
    pnlFGSub.add(lblSonotaBumon, null);
    pnlSonotaBumon.add(chkUseSonotaBumon, null);
    pnlFGSub.add(lblInpSettei, null);
    pnlFGSub.add(pnlInpFGSub, null);
    pnlInpFGSub.add(lblItemCopy1, null);
    pnlInpFGSub.add(lblItemCopy2, null);
    pnlInpFGSub.add(lblItemCopy3, null);
    pnlInpFGSub.add(chkItemCopy, null);
    pnlInpFGSub.add(chkItemCopy1, null);
    pnlInpFGSub.add(chkItemCopy2, null);
    pnlInpFGSub.add(chkItemCopy3, null);
    pnlInpFGSub.add(lblDateCopy2, null);
    pnlInpFGSub.add(lblDateCopy3, null);
    pnlInpFGSub.add(chkDateCopy, null);
    pnlInpFGSub.add(chkDateCopy2, null);
    pnlInpFGSub.add(chkDateCopy3, null);
    pnlInpFGSub.add(chkDateRangeError, null);
    pnlInpFGSub.add(chkShokuchi1N, null);
    pnlFGSub.add(lblIME, null);
    pnlFGSub.add(pnlIMEFGSub, null);
    pnlIMEFGSub.add(lblCaptionJapanese, null);
    pnlIMEFGSub.add(lblCaptionAscii, null);
    pnlIMEFGSub.add(lblKamokuIMEMode, null);
    pnlIMEFGSub.add(radKamokuModeJapanese, null);
    pnlIMEFGSub.add(radKamokuModeAscii, null);
    pnlIMEFGSub.add(lblHojoIMEMode, null);
    pnlIMEFGSub.add(radHojoModeJapanese, null);
    pnlIMEFGSub.add(radHojoModeAscii, null);
    pnlIMEFGSub.add(lblBumonIMEMode, null);
    pnlIMEFGSub.add(radBumonModeJapanese, null);
    pnlIMEFGSub.add(radBumonModeAscii, null);
    pnlIMEFGSub.add(lblTekiyoImeMode, null);
    pnlIMEFGSub.add(radModeJapanese, null);
    pnlIMEFGSub.add(radModeAscii, null);
    pnlIMEFGSub.add(lblTorihikiIMEMode, null);
    pnlIMEFGSub.add(radToriModeJapanese, null);
    pnlIMEFGSub.add(radToriModeAscii, null);
    pnlIMEFGSub.add(lblZeikbnIMEMode, null);
    pnlIMEFGSub.add(radZeikbnModeJapanese, null);
    pnlIMEFGSub.add(radZeikbnModeAscii, null);
    
    // Each pair gets its own group so its two buttons are exclusive; the Japanese button is added
    // with true here, but dispDetails later picks the button from the stored setting.
    grpMode.add(radModeJapanese, true);
    grpMode.add(radModeAscii, false);
    grpToriMode.add(radToriModeJapanese, true);
    grpToriMode.add(radToriModeAscii, false);
    grpKamokuMode.add(radKamokuModeJapanese, true);
    grpKamokuMode.add(radKamokuModeAscii, false);
    grpHojoMode.add(radHojoModeJapanese, true);
    grpHojoMode.add(radHojoModeAscii, false);
    grpBumonMode.add(radBumonModeJapanese, true);
    grpBumonMode.add(radBumonModeAscii, false);
    grpZeikbnMode.add(radZeikbnModeJapanese, true);
    grpZeikbnMode.add(radZeikbnModeAscii, false);
    pnlFGSub.add(lblErr, null);
    pnlFG.add(btnOK, null);
    pnlFG.add(btnCancel, null);
    pnlFG.add(btnHelp, null);

    // Central event hub for every control in pnlFG: Enter on the buttons, focus gain and loss,
    // value changes and confirm all come through here rather than through per-component listeners.
    pnlFG.addEventListener(new CFieldGroup.IEventListener(){
      public JComponent onEntered(SyreLiaEvent e) {
        // OK and Cancel leave NextCompo unchanged because both dispose the dialog, or show an
        // error box if saving fails.
        if (e.Source == btnOK) {
          btnOK_entered(e);
        }else if (e.Source == btnCancel) {
          btnCancel_entered(e);
        }else if (e.Source == btnHelp) {
          btnHelp_entered(e);
          // After Help runs, focus stays on the Help button because onEntered returns it as the
          // next component.
          NextCompo = btnHelp;
        }
        return NextCompo;
      }

      // Records the newly focused field first, so the repaint below draws the focus marker on it
      // through getCurrentCompo.
      public void onFocusGet(SyreLiaEvent e) {
        CurrentIndex = e.Index;
        CurrentField = e.Source;

        onFocusGetShori(e);
        repaint();
      }

      public void onFocusLost(SyreLiaEvent e) {
        onFocusLostShori(e);
      }

      public void onChanged(SyreLiaEvent e) {
        onChangedShori(e);
      }

      // Returning false from the paste, cut and copy hooks adds no clipboard handling in this
      // dialog.
      public boolean onPaste(){
        return false;
      }

      public boolean onCut(){
        return false;
      }

      public boolean onCopy(){
        return false;
      }
      // Clears NextCompo, so the next onEntered returns null unless Help is the source.
      public void onConfirm(SyreLiaEvent e) {
        NextCompo = null;
      }
      // Returns false, adding no action when the end of the field group is reached.
      public boolean onBodyEnd(int keyCode, int modifiers) {
        return false;
      }
    });

    // Only the label colours change here; the matching text fields and radios are disabled in
    // dispDetails, which runs each time showDlg is called.
    if (!isEnableBumon) {
      lblBumonBS.setForeground(Color.gray);
      lblBumonPL.setForeground(Color.gray);
      lblBumon.setForeground(Color.gray);
      lblBumonIMEMode.setForeground(Color.gray);
    }else{
      lblBumonBS.setForeground(CAcConstant.COLOR_FOREG_BLUE);
      lblBumonPL.setForeground(CAcConstant.COLOR_FOREG_BLUE);
      lblBumon.setForeground(CAcConstant.COLOR_FOREG_BLUE);
      lblBumonIMEMode.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    }
  }

  /**
   * Position and content are set before show because, with the dialog modal, show blocks until the
   * dialog is disposed.
   */
  public void showDlg(){
    setMyLocation();
    setFirstState();
    this.show();
  }

  /**
   * Runs on each focus gain, but acts only for the Bumon reference fields. It takes the input
   * Bumon table, narrows it to the codes allowed by InputRestrict and, when any records remain,
   * attaches a fresh sorted popup list to the field. With no table or an empty filtered list it
   * blanks the field's text and shows an error on lblErr instead.
   */
  protected void onFocusGetShori(SyreLiaEvent e){
    if (e.Source instanceof CAcRefText) {
      CRefArray tmpSrcRecs;
      tmpSrcRecs = CRefTables.getInpBumon();
      if (tmpSrcRecs == null) {
        tmpSrcRecs = null;
      }else{
        tmpSrcRecs = tmpSrcRecs.getMatchedArray(InputRestrict.getInpBumonCDs());
      }
      // Both null and size zero fall to the error branch; for example a filtered list of 0 records
      // clears the field's text instead of offering an empty popup.
      if (tmpSrcRecs != null && tmpSrcRecs.size() > 0) {
        PopupListBumon = new CPopupRefSortList(this, tmpSrcRecs, null);
        ((CAcRefText)e.Source).setPopupList(PopupListBumon);
      }else{
        ((CAcRefText)e.Source).setText("");
        // Registers lblErr as the field group's error label just before showing the message, so
        // showErrMsg writes into that label.
        pnlFG.setErrMsg(lblErr);
        pnlFG.showErrMsg("部門の" + CMessages.getMessage(9));
      }
    }
  }

  /**
   * Clears any error shown on focus gain, then detaches the popup from the field losing focus,
   * taking the element at e.Index when the source is an array of reference fields.
   */
  protected void onFocusLostShori(SyreLiaEvent e){
    pnlFG.eraseErrMsg();

    if ((e.Source instanceof CAcRefText) | (e.Source instanceof CAcRefText[])) {
      if (e.Source instanceof CAcRefText) {
        ((CAcRefText)e.Source).setPopupList(null);
      }else{
        ((CAcRefText[])e.Source)[e.Index].setPopupList(null);
      }
    }
  }

  /**
   * Only the two master boxes need change handling; the per-screen boxes are read directly when OK
   * is chosen.
   */
  private void onChangedShori(SyreLiaEvent e){
    if(e.Source == chkItemCopy) {
      chkItemCopyChanged();
    }else if(e.Source == chkDateCopy){
      chkDateCopyChanged();
    }
  }

  /**
   * Mirrors the master item-copy box onto its three per-screen boxes and locks them while it is
   * on. For example, turning the master on checks all three and disables them; turning it off
   * unchecks all three and enables them, dropping any choices made one by one.
   */
  private void chkItemCopyChanged() {
    boolean isSelected = chkItemCopy.isSelected();
    chkItemCopy1.setSelected(isSelected);
    chkItemCopy2.setSelected(isSelected);
    chkItemCopy3.setSelected(isSelected);

    // Locked while the master is on so a per-screen box cannot be cleared while the master still
    // claims all are set.
    chkItemCopy1.setEnabled(!isSelected);
    chkItemCopy2.setEnabled(!isSelected);
    chkItemCopy3.setEnabled(!isSelected);
  }
  /**
   * Same rule as chkItemCopyChanged, but the date master controls only two per-screen boxes, the
   * single-entry and cash/ledger ones.
   */
  private void chkDateCopyChanged() {
    boolean isSelected = chkDateCopy.isSelected();
    chkDateCopy2.setSelected(isSelected);
    chkDateCopy3.setSelected(isSelected);

    chkDateCopy2.setEnabled(!isSelected);
    chkDateCopy3.setEnabled(!isSelected);
  }



  /**
   * Called from showDlg each time the dialog is shown, so the controls always start from the
   * values currently stored on the menu frame, not from a previous session's edits.
   */
  private void setFirstState(){

    setTitle( "設定画面" );
    dispDetails();
  }

  /**
   * Loads every control from thisMenuFrm and its entry common setting. Each Bumon field shows its
   * default Bumon only when a default ID exists and the filtered Bumon list is non-empty;
   * otherwise it is blanked. The per-screen copy boxes are set first and the master boxes are then
   * derived from them. Enabled states for the Bumon controls and the Sonota Bumon box are set here
   * too.
   */
  private void dispDetails() {

    CRefArray tmpSrcRecs;
    // Uses the same InputRestrict filter as the focus popup, so a stored default that is no longer
    // allowed cannot be matched here.
    tmpSrcRecs  = CRefTables.getInpBumon();
    if (tmpSrcRecs != null) {
      tmpSrcRecs = tmpSrcRecs.getMatchedArray(InputRestrict.getInpBumonCDs());
    }
    // The true argument selects the default for the loss-and-profit field txtBumonPL; false, a few
    // lines below, selects the one for txtBumonBS.
    String defBumonID = thisMenuFrm.getDefBumonID(true);
    if (defBumonID != null && tmpSrcRecs != null && tmpSrcRecs.size() > 0) {
      // When the lookup yields no record, setThetxtBumon receives null and blanks the field.
      setThetxtBumon(txtBumonPL, (CBumonRec)tmpSrcRecs.get(defBumonID));
    }else{
      txtBumonPL.setRefRec(null);
      txtBumonPL.setText("");
    }
    defBumonID = thisMenuFrm.getDefBumonID(false);
    if (defBumonID != null && tmpSrcRecs != null && tmpSrcRecs.size() > 0) {
      setThetxtBumon(txtBumonBS, (CBumonRec)tmpSrcRecs.get(defBumonID));
    }else{
      txtBumonBS.setRefRec(null);
      txtBumonBS.setText("");
    }
    // Each per-screen box is bound to a numeric key of the menu frame's item-copy flags;
    // setOptionsOnMenu writes back under the same keys, 10, 13 and 11, so the two lists must stay
    // in step.
    chkItemCopy1.setSelected(thisMenuFrm.isItemCopy(10));
    chkItemCopy2.setSelected(thisMenuFrm.isItemCopy(13));
    chkItemCopy3.setSelected(thisMenuFrm.isItemCopy(11));
    // The master box is checked only when all three per-screen boxes are on. Otherwise it is
    // unchecked and the per-screen boxes are unlocked.
    if (chkItemCopy1.isSelected() && chkItemCopy2.isSelected() && chkItemCopy3.isSelected()) {
      chkItemCopy.setSelected(true);
      chkItemCopyChanged();
    }else{
      chkItemCopy.setSelected(false);
      chkItemCopy1.setEnabled(true);
      chkItemCopy2.setEnabled(true);
      chkItemCopy3.setEnabled(true);
    }
    // Only keys 13 and 11 have a date-copy box, matching chkDateCopy2 and chkDateCopy3 and the two
    // keys written in setOptionsOnMenu.
    chkDateCopy2.setSelected(thisMenuFrm.isDateCopy(13));
    chkDateCopy3.setSelected(thisMenuFrm.isDateCopy(11));
    if (chkDateCopy2.isSelected() && chkDateCopy3.isSelected()) {
      chkDateCopy.setSelected(true);
      chkDateCopyChanged();
    }else{
      chkDateCopy.setSelected(false);
      chkDateCopy2.setEnabled(true);
      chkDateCopy3.setEnabled(true);
    }

    chkDateRangeError.setSelected(thisMenuFrm.isDateRangeError());
    // The Bumon fields are disabled but still filled, so the stored defaults remain visible and
    // are written back unchanged on OK.
    txtBumonBS.setEnabled(isEnableBumon);
    txtBumonPL.setEnabled(isEnableBumon);

    // Without full authority the box is forced off and disabled; because setBumonsOnMenu writes
    // the box's state on OK, saving then stores false for this flag.
    if (InputRestrict.hasAllAuthority()) {
      chkUseSonotaBumon.setSelected(thisMenuFrm.useSonotaBumon());
      chkUseSonotaBumon.setEnabled(true);
    }else{
      chkUseSonotaBumon.setSelected(false);
      chkUseSonotaBumon.setEnabled(false);
    }

    // IME mode: 1 = half-width (ASCII), 2 = full-width (Japanese)
    CEntryCommonSetting entryCommonSetting = thisMenuFrm.getEntryCommonSetting();
    // Each of the six pairs is read the same way: 1 selects half-width, 2 and any other stored
    // value select full-width.
    switch (entryCommonSetting.getTekiyoImeMode()) {
    case 1:
      grpMode.setSelected(radModeAscii);
      break;
    case 2:
      grpMode.setSelected(radModeJapanese);
      break;
    default:
      grpMode.setSelected(radModeJapanese);
      break;
    }
    switch (entryCommonSetting.getTorihikiImeMode()) {
    case 1:
      grpToriMode.setSelected(radToriModeAscii);
      break;
    case 2:
      grpToriMode.setSelected(radToriModeJapanese);
      break;
    default:
      grpToriMode.setSelected(radToriModeJapanese);
      break;
    }
    switch (entryCommonSetting.getKamokuImeMode()) {
    case 1:
      grpKamokuMode.setSelected(radKamokuModeAscii);
      break;
    case 2:
      grpKamokuMode.setSelected(radKamokuModeJapanese);
      break;
    default:
      grpKamokuMode.setSelected(radKamokuModeJapanese);
      break;
    }
    switch (entryCommonSetting.getHojoImeMode()) {
    case 1:
      grpHojoMode.setSelected(radHojoModeAscii);
      break;
    case 2:
      grpHojoMode.setSelected(radHojoModeJapanese);
      break;
    default:
      grpHojoMode.setSelected(radHojoModeJapanese);
      break;
    }
    switch (entryCommonSetting.getBumonImeMode()) {
    case 1:
      grpBumonMode.setSelected(radBumonModeAscii);
      break;
    case 2:
      grpBumonMode.setSelected(radBumonModeJapanese);
      break;
    default:
      grpBumonMode.setSelected(radBumonModeJapanese);
      break;
    }
    // The Bumon pair is loaded like the others, so its stored mode is shown and saved back even
    // when its radios are disabled.
    radBumonModeJapanese.setEnabled(isEnableBumon);
    radBumonModeAscii.setEnabled(isEnableBumon);
    switch (entryCommonSetting.getZeikbnImeMode()) {
    case 1:
      grpZeikbnMode.setSelected(radZeikbnModeAscii);
      break;
    case 2:
      grpZeikbnMode.setSelected(radZeikbnModeJapanese);
      break;
    default:
      grpZeikbnMode.setSelected(radZeikbnModeJapanese);
      break;
    }
    // The last control loaded; it is written back last in setOptionsOnMenu as well.
    chkShokuchi1N.setSelected(thisMenuFrm.getShokuchi1N());
  }

  /**
   * Blanks both Bumon reference fields, text and reference record together, through
   * setThetxtBumon.
   */
  private void dispBlank() {
    setThetxtBumon(txtBumonPL, null);
    setThetxtBumon(txtBumonBS, null);
  }

 /**
  * Keeps a field's text and reference record in step: a record sets its HyojiMeisho as the text
  * and the record itself, and null clears both. setBumonsOnMenu reads the record, not the text.
  */
 private void setThetxtBumon(CAcRefText target, CBumonRec bumonRec) {
   if(bumonRec != null) {
     target.setText(bumonRec.HyojiMeisho);
     target.setRefRec(bumonRec);
   }else{
     target.setText("");
     target.setRefRec(null);
   }
 }

  /**
   * Saves the reference record of each Bumon field, not its text, as the menu frame's default: the
   * record's ID when present, otherwise null, with true for the PL field and false for the BS
   * field. Any CAcException from the menu frame goes to btnOK_entered.
   */
  private void setBumonsOnMenu() throws CAcException {
    CRefRec tmpBumonRec;
    tmpBumonRec = txtBumonPL.getRefRec();
    if (tmpBumonRec != null) {
      thisMenuFrm.setDefBumonID(tmpBumonRec.ID, true);
    }else{
      thisMenuFrm.setDefBumonID(null, true);
    }
    tmpBumonRec = txtBumonBS.getRefRec();
    if (tmpBumonRec != null) {
      thisMenuFrm.setDefBumonID(tmpBumonRec.ID, false);
    }else{
      thisMenuFrm.setDefBumonID(null, false);
    }
    // Saved after both default IDs, so an exception from either of them skips this write.
    thisMenuFrm.setUseSonotaBumon(chkUseSonotaBumon.isSelected());
  }

  /**
   * Writes the per-screen copy flags, the date-range flag and the six IME modes back to the menu
   * frame, using 2 for a selected Japanese button and 1 otherwise. Then it fires one settings
   * event with the updated setting and finally saves the Shokuchi1N flag.
   */
  private void setOptionsOnMenu() throws CAcException {

    thisMenuFrm.setIsItemCopy(10, chkItemCopy1.isSelected());
    thisMenuFrm.setIsItemCopy(13, chkItemCopy2.isSelected());
    thisMenuFrm.setIsItemCopy(11, chkItemCopy3.isSelected());
    thisMenuFrm.setIsDateCopy(13, chkDateCopy2.isSelected());
    thisMenuFrm.setIsDateCopy(11, chkDateCopy3.isSelected());
    thisMenuFrm.setIsDateRangeError(chkDateRangeError.isSelected());
    CEntryCommonSetting entryCommonSetting = thisMenuFrm.getEntryCommonSetting();
    // Clears the shared setting object first, so only the six modes set below carry this dialog's
    // choices.
    entryCommonSetting.setAllClear();
    if (radModeJapanese.isSelected()) {
      entryCommonSetting.setTekiyoImeMode(2);
    }else{
      entryCommonSetting.setTekiyoImeMode(1);
    }
    if (radToriModeJapanese.isSelected()) {
      entryCommonSetting.setTorihikiImeMode(2);
    }else{
      entryCommonSetting.setTorihikiImeMode(1);
    }
    if (radKamokuModeJapanese.isSelected()) {
      entryCommonSetting.setKamokuImeMode(2);
    }else{
      entryCommonSetting.setKamokuImeMode(1);
    }
    if (radHojoModeJapanese.isSelected()) {
      entryCommonSetting.setHojoImeMode(2);
    }else{
      entryCommonSetting.setHojoImeMode(1);
    }
    if (radBumonModeJapanese.isSelected()) {
      entryCommonSetting.setBumonImeMode(2);
    }else{
      entryCommonSetting.setBumonImeMode(1);
    }
    if (radZeikbnModeJapanese.isSelected()) {
      entryCommonSetting.setZeikbnImeMode(2);
    }else{
      entryCommonSetting.setZeikbnImeMode(1);
    }
    // Fired once, after all six modes are set, so listeners receive the setting object with every
    // mode already in place.
    thisMenuFrm.fireFrmEvent(new CEntryCommonSettingEvent(entryCommonSetting));

    // Saved after the settings event is fired, unlike the other values in this method.
    thisMenuFrm.setShokuchi1N(chkShokuchi1N.isSelected());
  }

  /**
   * Saves Bumon settings first, then the other options, then closes. The event argument is not
   * read, so the key handler can pass null.
   */
  private void btnOK_entered(SyreLiaEvent e) {
    try {
      setBumonsOnMenu();
      setOptionsOnMenu();
      // Reached only if both save steps finish without a CAcException.
      dispose();
    }catch (CAcException ex){
      // On failure the dialog stays open showing the error; values already passed to the menu
      // frame before the exception remain as set.
      CMsgBox.show(this, ex);
    }
  }

  /**
   * Closes without writing anything back; shared by the Cancel button, F7, Escape and the window
   * close button.
   */
  private void btnCancel_entered(SyreLiaEvent e) {
  dispose();
  }

  /**
   * Moves focus to the Help button before opening the help topic, so the focus marker and the next
   * Enter stay on Help.
   */
  private void btnHelp_entered(SyreLiaEvent e) {
    btnHelp.requestFocus();
    CHelpTopics.showHelp(10050010);
  }

  /**
   * Gives the component for the focus marker: txtBumonPL before any focus event, the recorded
   * field when CurrentIndex is negative, and otherwise the element at CurrentIndex in the recorded
   * array.
   */
  protected JComponent getCurrentCompo(){
    if (CurrentField == null) {
      return txtBumonPL;
    }
    // A non-negative index is valid only when CurrentField holds a component array, since the else
    // branch casts it to one.
    if (CurrentIndex < 0) {
      return (JComponent)CurrentField;
    }else{
      return ((JComponent[])CurrentField)[CurrentIndex];
    }
  }

  /**
   * The marker is drawn after the normal painting so it lies on top of the components; onFocusGet
   * calls repaint so it follows the focused field.
   */
  public void paint(Graphics g) {
    super.paint(g);
    CCommon.paintCurCompo(this, g, getCurrentCompo());
  }

  /**
   * Centres the dialog on the screen, first clamping its size to the screen size so the location
   * never goes negative. For example, a 674 by 485 dialog on a 1920 by 1080 screen is placed at
   * (623, 297), with integer division dropping the half pixel.
   */
  private void setMyLocation() {
    Dimension DisplaySize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension ThisFrameSize = this.getSize();
    if (ThisFrameSize.height > DisplaySize.height) {
      ThisFrameSize.height = DisplaySize.height;
    }
    if (ThisFrameSize.width > DisplaySize.width) {
      ThisFrameSize.width = DisplaySize.width;
    }
    // Only the location is set; the clamped size is used for the centring arithmetic and is not
    // applied back to the dialog.
    this.setLocation((DisplaySize.width - ThisFrameSize.width) / 2, (DisplaySize.height - ThisFrameSize.height) / 2);
  }

  /**
   * The superclass call runs first, so the standard close handling happens before the cancel path
   * disposes the dialog.
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // Closing the window counts as Cancel, so nothing chosen in the dialog is saved.
      btnCancel_entered(null);
    }
  }

  /**
   * F7 and Escape cancel, F8 saves and closes, F1 opens help; other keys are ignored here. Each
   * handler gets null because none of them reads its event.
   */
  private void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F7 || (e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
      btnCancel_entered(null);
    }else if(e.getKeyCode() == KeyEvent.VK_F8){
      btnOK_entered(null);
    }else if (e.getKeyCode() == KeyEvent.VK_F1) {
      btnHelp_entered(null);
    }
  }

  /**
   * Disabled Bumon fields cannot take focus, so the first focus goes to the item-copy master box;
   * when Bumon is enabled the field group's own start focus stands.
   */
  protected void this_windowOpened(WindowEvent e) {
    if (isEnableBumon == false) {
      chkItemCopy.requestFocus();
    }
  }

  /**
   * Adds the adjustment from CAcConstant.getAdjustSize to the requested height and leaves the
   * width unchanged. For example, the 674 by 485 request from jbInit becomes 674 by 505 when the
   * adjustment is 20; zero or a negative value keeps the requested size.
   */
  public void setSize(Dimension size){
    int toolBarHeight = CAcConstant.getAdjustSize(this);
    if (toolBarHeight > 0) {
      super.setSize(new Dimension(size.width, size.height + toolBarHeight));
    }else{
      super.setSize(size);
    }
  }
}
