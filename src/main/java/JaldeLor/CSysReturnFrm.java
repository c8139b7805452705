/*
 * Shows a fixed-size window that rolls the accounting year back, and runs that operation through a
 * remote action. On screen, the previous period becomes the current one, the current period
 * becomes the next one, and the next period is deleted. Each time the window is shown,
 * setFirststate reads the shared CAcNendoInfo to fill in the three period rows and to set
 * isEnableExecute. Every focus gain then copies that flag onto the F8 button and the Execute menu
 * item. F8, or the Execute menu item, builds a fresh CActReturnCom and asks the user to confirm.
 * It then connects and executes an IEjbAction inside a CAcWait, and either reports the error or,
 * on success, shows a message, logs off and disposes the frame.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CActReturnCom;
import AcData.MstRec.CAcNendo;

import CalsaNix.CEjbAcCreater;

import CmData.CAcException;
import CmData.CAcExceptionEX;
import CmData.CAcInstanceException;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CUserCore;
import CmData.IEjbAction;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Builds on CJaldeLorFrm, which supplies the function-key buttons, title labels, focus tracking
 * and the CatchEx field that this class reads and writes.
 */
public class CSysReturnFrm extends CJaldeLorFrm {

  /**
   * Stays null until the first execution; each F8 run replaces it with a newly created action, and
   * dispose disconnects whichever one is current.
   */
  private IEjbAction EjbAction = null;
  /**
   * Recreated by finalCheck before each execution; its ActionType selects the action that is
   * opened, and the whole object is passed to execute as the request.
   */
  private CActReturnCom ReturnCom;

  JPanel contentPane;
  /**
   * Root entry group holding every control; the constructor calls its setup after jbInit has added
   * the children, and setFieldToPaint clears its start and end components.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubNendo = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubZenki = new CFieldGroupSub();
  JLabel txtZenkiNendo = new JLabel();
  JLabel lblZenkiNendo = new JLabel();
  CFieldGroupSub pnlFGSubNext = new CFieldGroupSub();
  JLabel txtCurrentNendo = new JLabel();
  JLabel lblCurrentNendo = new JLabel();
  CFieldGroupSub pnlFGSubNext1 = new CFieldGroupSub();
  JLabel lblRaikiNendo = new JLabel();
  JLabel txtRaikiNendo = new JLabel();
  JLabel lblKonki = new JLabel();
  JLabel lblZenki = new JLabel();
  JLabel lblRaiki = new JLabel();
  JLabel lblInfo = new JLabel();
  JLabel H_lblInfo1 = new JLabel();
  JLabel H_lblInfo2 = new JLabel();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiKaishi = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  Border border1;
  JLabel lbl4 = new JLabel();
  JLabel lbl6 = new JLabel();
  JLabel lbl8 = new JLabel();
  JLabel lbl9 = new JLabel();
  JLabel lbl10 = new JLabel();
  JLabel lbl7 = new JLabel();
  JLabel lblZenki_New = new JLabel();
  JLabel lblKonki_New = new JLabel();
  JLabel lblRaiki_New = new JLabel();
  CAcText txtDummy = new CAcText();
  CFieldGroupSub pnlFGSubZenki2 = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubKonki2 = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubRaiki2 = new CFieldGroupSub();
  JLabel lblMigi1 = new JLabel();
  JLabel lblMigi2 = new JLabel();
  JLabel lblMigi3 = new JLabel();
  CFieldGroupSub pnlFGSubZenki2_New = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubKonki2_New = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubRaiki2_New = new CFieldGroupSub();

  /**
   * Written by setFirststate and applied to F8 and the Execute menu item in onFocusGetShori; it
   * starts true, so execution stays enabled until the window is first shown.
   */
  private boolean isEnableExecute = true;

  /**
   * Title passed to every CUnCompleteDlg that the F8 handler opens on a known error.
   */
  private static String ERRTITLE = "年度戻し処理エラー内容";

  public CSysReturnFrm() throws CAcInstanceException {
    try {

      // Enables window events so that processWindowEvent receives WINDOW_CLOSING and can route it
      // to dispose.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);

      jbInit();

      // Runs after jbInit, once pnlFG already holds all its child components.
      pnlFG.setup();

      // Starts the inherited focus state on the F8 button.
      CurrentField = btnF8;
      CurrentIndex = -1;
      
    } catch (CAcException e) {
      throw new CAcInstanceException(e);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * コンポーネントの初期化
   * @throws Exception 例外
   */
  public void jbInit() throws Exception {
    // The content pane uses a null layout, so every control below is placed by the explicit bounds
    // set on it.
    contentPane = (JPanel) this.getContentPane();

    border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.RAISED,Color.black,Color.white)
                                                 ,BorderFactory.createEmptyBorder(0,2,0,0));
    contentPane.setLayout(null);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle("年度戻し処理");
    pnlFG.setOpaque(true);
    // pnlFG sits at x = -4 and pnlFGSub at x = 4 inside it, so the sub-panel starts at x = 0 of
    // the content pane.
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(4, 45, 826, 430));
    pnlFGSub.setLayout(null);
    H_lblInfo1.setForeground(Color.blue);
    H_lblInfo1.setText("年度戻し処理を行うと、今期に入力、又は取込んだ取引先残高は失われてしまいます。");
    H_lblInfo1.setBounds(new Rectangle(110, 40, 625, 20));
    H_lblInfo2.setForeground(Color.blue);
    H_lblInfo2.setText(
        "必要に応じて、取込み時に使用したファイルを保存しておくか、「取引先別残高出力」で出力しておいて下さい。");
    H_lblInfo2.setBounds(new Rectangle(110, 60, 625, 20));
    // Holds three rows at y = 13, 97 and 176, each 57 pixels tall. Each row has a period tag box,
    // a box with the name and dates, an arrow, and a box showing what that period becomes.
    pnlFGSubNendo.setOpaque(false);
    pnlFGSubNendo.setBounds(new Rectangle(81, 78, 627, 352));
    pnlFGSubNendo.setLayout(null);
    pnlFGSubZenki2.setOpaque(false);
    pnlFGSubZenki2.setBounds(new Rectangle(49, 13, 92, 57));
    pnlFGSubZenki2.setLayout(null);
    pnlFGSubZenki2.setBorder(BorderFactory.createEtchedBorder());
    lblZenki.setText("前期");
    lblZenki.setFont(new Font("DialogInput", Font.PLAIN, 14));
    lblZenki.setBounds(new Rectangle(0, 15, 92, 28));
    lblZenki.setHorizontalAlignment(SwingConstants.CENTER);
    lblZenki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlFGSubKonki2.setOpaque(false);
    pnlFGSubKonki2.setBounds(new Rectangle(49, 97, 92, 57));
    pnlFGSubKonki2.setLayout(null);
    pnlFGSubKonki2.setBorder(BorderFactory.createEtchedBorder());
    lblKonki.setText("今期");
    lblKonki.setFont(new Font("DialogInput", Font.PLAIN, 14));
    lblKonki.setBounds(new Rectangle(0, 15, 92, 28));
    lblKonki.setHorizontalAlignment(SwingConstants.CENTER);
    lblKonki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlFGSubRaiki2.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubRaiki2.setOpaque(false);
    pnlFGSubRaiki2.setBounds(new Rectangle(49, 176, 92, 57));
    pnlFGSubRaiki2.setLayout(null);
    lblRaiki.setText("来期");
    lblRaiki.setFont(new Font("DialogInput", Font.PLAIN, 14));
    lblRaiki.setBounds(new Rectangle(0, 15, 92, 28));
    lblRaiki.setHorizontalAlignment(SwingConstants.CENTER);
    lblRaiki.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlFGSubZenki.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubZenki.setOpaque(false);
    pnlFGSubZenki.setBounds(new Rectangle(139, 13, 348, 57));
    pnlFGSubZenki.setLayout(null);
    txtZenkiNendo.setBounds(new Rectangle(90, 6, 252, 22));
    txtZenkiNendo.setText("前期の年度名称");
    // Placeholder text; setFirststate overwrites it, or blanks it, every time the window is shown.
    lblZenkiNendo.setText("????年??月??日");
    lblZenkiNendo.setBounds(new Rectangle(90, 28, 252, 26));
    pnlFGSubNext.setLayout(null);
    pnlFGSubNext.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubNext.setOpaque(false);
    pnlFGSubNext.setBounds(new Rectangle(139, 97, 348, 57));
    txtCurrentNendo.setBounds(new Rectangle(90, 6, 250, 22));
    txtCurrentNendo.setText("当期の年度名称");
    lblCurrentNendo.setText("????年??月??日");
    lblCurrentNendo.setBounds(new Rectangle(90, 28, 250, 22));
    lblInfo.setForeground(Color.red);
    lblInfo.setBounds(new Rectangle(1, 285, 625, 26));
    lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
    // At x = 820 this field lies past the 796-pixel width of pnlFG, so it is clipped out of view.
    txtDummy.setBounds(new Rectangle(820, 290, 50, 20));
    lblMigi1.setText("→");
    lblMigi1.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMigi1.setBounds(new Rectangle(497, 33, 20, 20));
    lblMigi1.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlFGSubZenki2_New.setOpaque(false);
    pnlFGSubZenki2_New.setBounds(new Rectangle(517, 13, 92, 57));
    pnlFGSubZenki2_New.setLayout(null);
    pnlFGSubZenki2_New.setBorder(BorderFactory.createEtchedBorder());
    lblZenki_New.setText("今期");
    lblZenki_New.setBounds(new Rectangle(0, 15, 92, 28));
    lblZenki_New.setFont(new java.awt.Font("DialogInput", 0, 14));
    lblZenki_New.setHorizontalAlignment(SwingConstants.CENTER);
    lblMigi2.setText("→");
    lblMigi2.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMigi2.setBounds(new Rectangle(497, 117, 20, 20));
    lblMigi2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlFGSubKonki2_New.setOpaque(false);
    pnlFGSubKonki2_New.setBounds(new Rectangle(517, 97, 92, 57));
    pnlFGSubKonki2_New.setLayout(null);
    pnlFGSubKonki2_New.setBorder(BorderFactory.createEtchedBorder());
    lblKonki_New.setText("来期");
    lblKonki_New.setBounds(new Rectangle(0, 15, 92, 28));
    lblKonki_New.setFont(new java.awt.Font("DialogInput", 0, 14));
    lblKonki_New.setHorizontalAlignment(SwingConstants.CENTER);
    lblMigi3.setText("→");
    lblMigi3.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMigi3.setBounds(new Rectangle(497, 196, 20, 20));
    lblMigi3.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    pnlFGSubRaiki2_New.setOpaque(false);
    pnlFGSubRaiki2_New.setBounds(new Rectangle(517, 176, 92, 57));
    pnlFGSubRaiki2_New.setLayout(null);
    pnlFGSubRaiki2_New.setBorder(BorderFactory.createEtchedBorder());
    lblRaiki_New.setText("削除");
    lblRaiki_New.setFont(new java.awt.Font("DialogInput", 0, 14));
    lblRaiki_New.setBounds(new Rectangle(0, 15, 92, 28));
    lblRaiki_New.setHorizontalAlignment(SwingConstants.CENTER);
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("実行（S）");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKaishi_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('C');
    meiClose.setText("閉じる（Ｘ）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    lbl4.setBounds(new Rectangle(23, 6, 55, 22));
    lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl4.setText("年度名称");
    lbl6.setText("年度名称");
    lbl6.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl6.setBounds(new Rectangle(25, 6, 55, 22));
    lbl8.setText("会計期間");
    lbl8.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl8.setBounds(new Rectangle(23, 28, 55, 26));
    lbl9.setBounds(new Rectangle(25, 28, 55, 26));
    lbl9.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl9.setText("会計期間");
    pnlFGSubNext1.setBounds(new Rectangle(139, 176, 348, 57));
    pnlFGSubNext1.setOpaque(false);
    pnlFGSubNext1.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubNext1.setLayout(null);
    lbl10.setBounds(new Rectangle(25, 28, 55, 26));
    lbl10.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl10.setText("会計期間");
    lblRaikiNendo.setText("????年??月??日");
    lblRaikiNendo.setBounds(new Rectangle(90, 28, 252, 26));
    lbl7.setText("年度名称");
    lbl7.setFont(CAcConstant.FONT_BODYLITERAL);
    lbl7.setBounds(new Rectangle(25, 6, 55, 22));
    txtRaikiNendo.setBounds(new Rectangle(90, 6, 252, 22));
    txtRaikiNendo.setText("来期年度名称");
    lbl4.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl6.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl7.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl8.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl9.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lbl10.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblZenki_New.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblKonki_New.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblRaiki_New.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    contentPane.add(pnlFG, null);
    pnlFG.add(txtDummy, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(H_lblInfo1, null);
    pnlFGSub.add(H_lblInfo2, null);
    pnlFGSub.add(pnlFGSubNendo, null);
    pnlFGSubNendo.add(pnlFGSubNext1, null);
    pnlFGSubNext1.add(txtRaikiNendo, null);
    pnlFGSubNext1.add(lblRaikiNendo, null);
    pnlFGSubNext1.add(lbl7, null);
    pnlFGSubNext1.add(lbl10, null);
    pnlFGSubNendo.add(pnlFGSubNext, null);
    pnlFGSubNext.add(txtCurrentNendo, null);
    pnlFGSubNext.add(lblCurrentNendo, null);
    pnlFGSubNext.add(lbl6, null);
    pnlFGSubNext.add(lbl9, null);
    pnlFGSubNendo.add(pnlFGSubZenki, null);
    pnlFGSubZenki.add(txtZenkiNendo, null);
    pnlFGSubZenki.add(lblZenkiNendo, null);
    pnlFGSubZenki.add(lbl4, null);
    pnlFGSubZenki.add(lbl8, null);
    // These three labels are added here and then added again to their own boxes further down;
    // Swing removes a component from its old parent on each add, so each label ends up inside its
    // box.
    pnlFGSubNendo.add(lblZenki_New, null);
    pnlFGSubNendo.add(lblKonki_New, null);
    pnlFGSubNendo.add(lblRaiki_New, null);
    pnlFGSubNendo.add(lblInfo, null);
    pnlFGSubNendo.add(pnlFGSubZenki2, null);
    pnlFGSubZenki2.add(lblZenki, null);
    pnlFGSubNendo.add(pnlFGSubKonki2, null);
    pnlFGSubKonki2.add(lblKonki, null);
    pnlFGSubNendo.add(pnlFGSubRaiki2, null);
    pnlFGSubRaiki2.add(lblRaiki, null);
    pnlFGSubNendo.add(lblMigi1, null);
    pnlFGSubNendo.add(lblMigi2, null);
    pnlFGSubNendo.add(lblMigi3, null);
    pnlFGSubNendo.add(pnlFGSubZenki2_New, null);
    pnlFGSubZenki2_New.add(lblZenki_New, null);
    pnlFGSubNendo.add(pnlFGSubKonki2_New, null);
    pnlFGSubKonki2_New.add(lblKonki_New, null);
    pnlFGSubNendo.add(pnlFGSubRaiki2_New, null);
    pnlFGSubRaiki2_New.add(lblRaiki_New, null);
    menFile.add(meiKaishi);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    this.setJMenuBar(jMenuBar1);
    // Called for its effect on subclasses; the version in this class is empty.
    setMaxKetasu();
    // Hands pnlFG to the base frame as the entry area.
    super.setEntryFrmItems(pnlFG,0,0,null,null);

    // Registers the inherited listeners only after every component is in place.
    this.addListeners();

  }

  /**
   * Sets this screen's title text, lets the base class finish the title labels, and then sets this
   * screen's own icon.
   */
  protected void setTitleLabels() {
    lblTitle.setText("年度戻し処理");
    super.setTitleLabels();
    lblTitleImg.setIcon(new CImageIcon("images/pnblkm.png"));
  }

  /**
   * Passes every function key except F1, F8 and F12 to setEnabledFunctionButton; F8 and F12 are
   * given the register and end icons instead.
   */
  protected void setFunctionButton() {
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2	  );
    setEnabledFunctionButton(btnF3  );
    setEnabledFunctionButton(btnF4   );
    setEnabledFunctionButton(btnF5   );
    setEnabledFunctionButton(btnF6   );
    setEnabledFunctionButton(btnF7  );
    setEnabledFunctionButton(btnF9  );
    setEnabledFunctionButton(btnF10 );
    setEnabledFunctionButton(btnF11 );
    btnF8.setIcon(CAcConstant.IMAGE_REG3);
    btnF12.setIcon(CAcConstant.IMAGE_END2);
    super.setFunctionButton();
  }

  /**
   * Closing the window goes straight to this class's dispose, so any open action connection is
   * released; every other window event goes to the base handler.
   */
  protected void processWindowEvent(WindowEvent e) {
     if (e.getID() == WindowEvent.WINDOW_CLOSING) {
       dispose();
     } else {
       super.processWindowEvent(e);
     }
  }

  /**
   * After the base setup, clears the start and end components of pnlFG and resets its minimum
   * index to 0.
   */
  protected void setFieldToPaint(){
    super.setFieldToPaint();
    this.pnlFG.SttCompo = null;
    this.pnlFG.EndCompo = null;
    this.pnlFG.MinIndex =0;
  }

  /**
   * Refreshes the period display and the enable flag on each show, after the base class has shown
   * the window.
   */
  public void show() {
    super.show();
    setFirststate();
  }

  /**
   * Chooses a status message and the enable flag, then fills the current, next and previous rows
   * from the same CAcNendoInfo instance.
   */
  private void setFirststate() {

    // With fewer than three periods loaded there is nothing to roll back; for example, an array of
    // size 2 disables execution.
    if (CAcNendoInfo.getAcNendoInfo().NendoArray.size() < 3) {
      lblInfo.setText("戻す年度がないため実行できません");
      isEnableExecute = false;
    } else if (CAcNendoInfo.getAcNendoInfo().CurrentNendo.isShortNendo()) {
      lblInfo.setText("決算日が変更されているため実行できません");
      isEnableExecute = false;
    } else {
      // Otherwise execution is allowed, and the message warns that the run fails if vouchers exist
      // in the next period.
      lblInfo.setText("来期で伝票が発生している場合はエラーとなります。" + "伝票を削除してから再度実行してください");
      isEnableExecute = true;
    }

    CAcNendoInfo acNendoInfo = CAcNendoInfo.getAcNendoInfo();
    CAcNendo currentNendo = acNendoInfo.getCurrentNendo();
    //当期の年度名称と日付
    txtCurrentNendo.setText(currentNendo.HyojiNendo);
    lblCurrentNendo.setText(dateformat(currentNendo.getKishu()) + " ～ " + dateformat(currentNendo.getKimatsu()));

    //来期の年度名称と日付
    CAcNendo raikiNendo = acNendoInfo.getAcNendo(currentNendo.KiNo + 1);
    txtRaikiNendo.setText(raikiNendo.HyojiNendo);
    lblRaikiNendo.setText(dateformat(raikiNendo.getKishu()) + " ～ " + dateformat(raikiNendo.getKimatsu()));

    //前期の年度名称と日付
    CAcNendo zenkiNendo = acNendoInfo.getAcNendo(currentNendo.KiNo - 1);
    // The previous-period row is left blank when no such period exists or when it is flagged
    // isKakoNendo.
    if (zenkiNendo == null || zenkiNendo.isKakoNendo()) {
      txtZenkiNendo.setText("");
      lblZenkiNendo.setText("");
    } else {
      txtZenkiNendo.setText(zenkiNendo.HyojiNendo);
      lblZenkiNendo.setText(dateformat(zenkiNendo.getKishu()) + " ～ " + dateformat(zenkiNendo.getKimatsu()));
    }

  }

  /**
   * Joins year, month and day with the Japanese unit characters; String.valueOf adds no zero
   * padding, so single-digit months and days stay one character wide.
   */
  private String dateformat(CDateRec dateRec) {
    String nen = String.valueOf(dateRec.getYear());
    String tuki = String.valueOf(dateRec.getMonth());
    String hi = String.valueOf(dateRec.getDay());
    return nen + "年" + tuki + "月" + hi + "日";
  }

  /**
   * Always returns true after creating a fresh CActReturnCom, so F8 always goes on to the
   * confirmation box.
   */
  private boolean finalCheck() {
    ReturnCom  = new  CActReturnCom();
    return true;
  }

  protected void setMaxKetasu() {
  }

  /**
   * A failed disconnect is swallowed so that super.dispose still runs and the frame always closes.
   */
  public void dispose(){
    try {
      if (EjbAction != null){
        EjbAction.disconnect();
      }
    } catch (CAcException e) {
    }
    super.dispose();
  }

  /**
   * Forwards key presses to the base handler with both extra arguments set to 0.
   */
  protected void this_keyPressed(KeyEvent e) {
    super.this_keyPressed(e,0,0);
  }

  /**
   * F8ボタン押下処理
   * @param event アクションイベント
   */
  protected void btnF8_actionPerformed(ActionEvent event) {
    // Besides the check, this call creates ReturnCom, which the background task below reads; it
    // must therefore run before the CAcWait is built.
    if (!finalCheck()){
      return ;
    }
    // Confirmation message 304 with OK and Cancel; any answer other than OK returns focus to the
    // current component and stops.
    if (CMsgBox.show(this,304,"",CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
      getCurrentCompo().requestFocus();
      return;
    }
    // Clears any error from an earlier attempt, so that only a failure from this run is reported.
    CatchEx  = null;
      setWaitCursor();
      // The work runs in the execute method of the CAcWait, under message 58, and its outcome is
      // read from CatchEx right after aw.go().
      CAcWait aw = new CAcWait(this,CMessages.getMessage(58),null) {
        public void execute(){
          try {
            // A connection left from an earlier failed attempt is disconnected first, with errors
            // ignored, so each run works on a newly created action.
            if (EjbAction != null) {
              try {
                EjbAction.disconnect();
              } catch (CAcException e) {
              }
            }
            // Creates action 51 for the logged-in database number and this frame's program ID,
            // then connects, opens and executes it with ReturnCom. Only a CAcException is caught
            // into CatchEx.
            EjbAction = (IEjbAction)CEjbAcCreater.create(
              51,CLoginInfo.getLoginInfo().DBNo, COperationInfo.getPgID(CSysReturnFrm.this.getFrame()));
            EjbAction.connect(CLoginInfo.getLoginInfo());
            EjbAction.open(ReturnCom.ActionType);
            EjbAction.execute(ReturnCom.ActionType,ReturnCom);
          } catch (CAcException e) {
            CatchEx = e;
          }
        }
      };
      aw.go();

      // On failure, two default message numbers get a detail dialog. 20973021 lists
      // CatchEx.Additional, and 20973220 casts the error to CAcExceptionEX and lists its Info as
      // CUserCore entries. Any other error goes to a standard message box, and the frame stays
      // open with focus restored.
      if (CatchEx != null) {
        setNormalCursor();
        if (CMessages.getDefMsgNo(CatchEx.MsgNo) == 20973021){
          new CUnCompleteDlg(this,ERRTITLE,"年度戻し処理は完了しませんでした。以下のエラーが見つかりました。",
            CatchEx.Additional).showDlg();
        }else if (CMessages.getDefMsgNo(CatchEx.MsgNo) == 20973220){
          new CUnCompleteDlg(this,ERRTITLE,CMessages.getMessage(20973220),
                  (CUserCore[])((CAcExceptionEX)CatchEx).Info).showDlg();
        }else{
          CMsgBox.show(this,CatchEx);
        }
        getCurrentCompo().requestFocus();
        return;
      } else {
        // On success, message 302 is shown with the window title; the user is then logged off and
        // the frame is disposed.
        setNormalCursor();
        CMsgBox.show(this,302, getTitle());
      }
      needLogOff();
      dispose();

  }

  /**
   * F12 closes the frame through dispose, which also releases any action connection.
   */
  protected void btnF12_actionPerformed(ActionEvent event) {
    dispose();
  }

  /**
   * The Execute menu item reuses the F8 handler with a null event, so it goes through the same
   * checks and confirmation.
   */
  private void meiKaishi_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }

  private void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  /**
   * The Help menu item reuses the F1 handler with a null event.
   */
  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  private void meiVersion_actionPerformed(ActionEvent e) {
  }

  /**
   * Help topic ID that the base frame uses for this screen.
   */
  protected long getMyHelpTopic() {
    return 10010401;
  }

  /**
   * Reapplies isEnableExecute after the base focus handling, so this flag decides whether F8 and
   * the Execute menu item are enabled on each focus change.
   */
  protected void onFocusGetShori(SyreLiaEvent ae){
    super.onFocusGetShori(ae);
    btnF8.setEnabled(isEnableExecute);
    meiKaishi.setEnabled(isEnableExecute);
  }
}
