/*
 * Shows and edits access-right master records: the user picks a record in the header combo, or
 * starts a new one, and the body then lists every non-administrator program with a 不可/可能 radio
 * pair per row. The rights live in one digit string, AccessKenMst.Kenris, read and written through
 * a CAuthority built from it, with each program finding its digit at its AccessPos. DispArray
 * holds one MenuItemRec per listed program, and dispContents paints a 15-row window of it starting
 * at TopIndex[Bodysu]. Reading, adding, updating and deleting records all go through MyArray, and
 * every screen switch first calls releaseLock so the open record is let go before the next one is
 * loaded.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CMstArray;
import AcData.CRefTables;
import AcData.MstRec.CAccessKenMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcProgramInfo;
import CmData.CAccessKenRec;
import CmData.CAuthority;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CProgramInfo;
import CmData.CProgramInfo.CProgramInfoRec;
import CmData.CRefArray;
import CmData.CSjis;

import ValmeTor.ValmeTorFrm;

import JalneNex.CAccessKenHinagataDlg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A master-entry frame on top of ValmeTorFrm; the protected onXxxShori and btnFn_actionPerformed
 * methods are hooks that the base class calls for field events and function keys.
 */
public class CWWWMstAccessKenFrm
    extends ValmeTorFrm {

  /**
   * Uses a null layout, so every child below is placed by its setBounds rectangle.
   */
  JPanel contentPane;

  /**
   * The root field group; changeMode, setModeSensitive and the fake focus calls that switch modes
   * and redraw rows all go through it.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();

  CFieldGroupSub pnlFGHdSub = new CFieldGroupSub(); //ヘッダ部

  /**
   * Holds the name field, the toggle button, the row grid, the scroll bar and the two bulk
   * buttons.
   */
  CFieldGroupSub pnlFGBdSub = new CFieldGroupSub(); //ボディ部
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();

  //Common

  protected CMstArray MyArray; //Mst専用
  /**
   * The record being shown or edited. It is replaced by each load, each new entry and each
   * template, and btnF8 writes Authority back into its Kenris before saving.
   */
  public CAccessKenMst AccessKenMst;
  
  //Class変数
  protected CAuthority Authority;

  /**
   * Holds MenuItemRec entries sorted by program ID, so screen row j shows entry j +
   * TopIndex[Bodysu].
   */
  Vector DispArray = new Vector();

  /**
   * The number of visible body rows; the row arrays further down are sized from it when their
   * initializers run.
   */
  protected int MaxMeisai = 15;

  //Class変数　Combo

  private Object HeaderAccess;

  //Class変数　登録中フラグ
  private boolean updatefl = false;

  protected CProgramInfo CPgInfo;

  CAcCombo cmbAccess = new CAcCombo();

  CAcButton btnHyoji = new CAcButton();
  CAcButton btnNew = new CAcButton();
  CAcToggleButton tgbZaimu = new CAcToggleButton();
  /**
   * The display-name field; setMaxKetasu caps it at 30.
   */
  CAcText txtHyojiMeisho = new CAcText(2); //表示名称

  CFieldGroupSub pnlFunctionFGSub = new CFieldGroupSub();
  CButtonGroup FunctionGroup = new CButtonGroup();
  CAcRefText txtA1 = new CAcRefText();
  CAcRefText txtA2 = new CAcRefText();
  CAcRefText txtA = new CAcRefText();
  CAcRadioButton radA = new CAcRadioButton();
  CAcRadioButton radB = new CAcRadioButton();
  /*ラジオグループ*/
  CButtonGroup radGroup = new CButtonGroup();
  JScrollBar bodyScrollBar = new JScrollBar();
  CAcButton btnCanExec = new CAcButton();
  CAcButton btnNotExec = new CAcButton();
  /**
   * Each row array keeps one component per visible row. jbInit puts the hand-placed first-row
   * components in slot 0.
   */
  CAcRefText[] txta1 = new CAcRefText[MaxMeisai];
  CAcRefText[] txta2 = new CAcRefText[MaxMeisai];
  CAcRefText[] txta = new CAcRefText[MaxMeisai];
  CAcRadioButton[] rada = new CAcRadioButton[MaxMeisai];
  CAcRadioButton[] radb = new CAcRadioButton[MaxMeisai];
  /**
   * One group per row, so choosing 可能 clears 不可 on that row and nowhere else.
   */
  CButtonGroup[] radgroup = new CButtonGroup[MaxMeisai];
  JLabel lbl1 = new JLabel();
  JLabel lbl2 = new JLabel();
  JLabel lbl3 = new JLabel();
  JLabel lbl4 = new JLabel();
  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiDelete = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiHinagata = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();

  Border border1;
  JLabel lbl5 = new JLabel();

  /**Construct the frame*/

  public CWWWMstAccessKenFrm()
      throws CAcInstanceException {

    IsMyArray = true;
    try{
      MyArray = new CMstArray();
      MyArray.initializeMst();
      MyArray.init(82193,COperationInfo.getPgID(this));
    }catch(CAcException e){
      throw new CAcInstanceException(e);
    }

    // Mask 64 is the window-event mask that processWindowEvent depends on to see WINDOW_CLOSING.
    enableEvents(64L);
    try {
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException ex) {
      throw new CAcInstanceException(ex);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Reports whether the 財務管理 toggle is on.
   */
  private boolean isZaimu() {
    return tgbZaimu.isSelected();
  }

  //Component initialization

  public void jbInit () throws Exception {

    contentPane = (JPanel)this.getContentPane();

    contentPane.setLayout(null);

    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);

    this.setSize(new Dimension(800, 600));
    this.setResizable(false);

    border1 = BorderFactory.createCompoundBorder(BorderFactory.
                                                 createEtchedBorder(Color.white,
        new Color(148, 145, 140)), BorderFactory.createEmptyBorder(0, 2, 0, 0));

    pnlFG.setBodyInterval(20);
    pnlFG.setOpaque(true);
    // The x of -4 pulls the root group slightly past the left edge of the content pane.
    pnlFG.setBounds(new Rectangle( -4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

    pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGHdSub.setOpaque(true);
    pnlFGHdSub.setBounds(new Rectangle(10, 42, 781, 44));
    pnlFGHdSub.setLayout(null);
    pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);

    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
    pnlFGSub.setLayout(null);

    pnlFGBdSub.setBounds(new Rectangle(10, 5, 781, 377));
    pnlFGBdSub.setLayout(null);
    pnlFGBdSub.setOpaque(true);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

    cmbAccess.setBounds(new Rectangle(6, 11, 190, 21));

    btnHyoji.setText("表示");
    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setOpaque(true);
    btnHyoji.setMargin(new Insets(2, 0, 2, 0));
    btnHyoji.setBounds(new Rectangle(500, 11, 83, 26));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    btnNew.setText("新規");
    btnNew.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnNew.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnNew.setBounds(new Rectangle(600, 11, 83, 26));
    btnNew.setMargin(new Insets(2, 0, 2, 0));
    btnNew.setOpaque(true);
    btnNew.setFont(CAcConstant.FONT_CHAR);
    tgbZaimu.setText("財務管理");

    tgbZaimu.setBounds(new Rectangle(300, 8, 86, 26));
    tgbZaimu.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    tgbZaimu.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    pnlFunctionFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFunctionFGSub.setOpaque(false);
    pnlFunctionFGSub.setBounds(new Rectangle(6, 60, 145, 297));
    pnlFunctionFGSub.setLayout(null);

     txtHyojiMeisho.setBounds(new Rectangle(6, 9, 190, 21));
     txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
     txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
     txtA1.setAcEditable(false);
     txtA1.setBounds(new Rectangle(5, 59, 66, 20));
     txtA1.setHorizontalAlignment(SwingConstants.LEFT);
     txtA1.setFont(CAcConstant.FONT_CHAR);
     txtA1.setMargin(CAcConstant.MARGIN_CHAR);
     txtA2.setMargin(CAcConstant.MARGIN_CHAR);
     txtA2.setFont(CAcConstant.FONT_CHAR);
     txtA2.setHorizontalAlignment(SwingConstants.LEFT);
     txtA2.setBounds(new Rectangle(71, 59, 158, 20));
     txtA2.setAcEditable(false);
     // A column heading over txtA1 and txtA2, which share its x range of 6 to 229.
     lbl5.setText("使用者    Biz ・ TW ・ 光 ・ Elm");
     lbl5.setBorder(BorderFactory.createLineBorder(Color.black));
     lbl5.setForeground(Color.white);
     lbl5.setBackground(CAcConstantMst.COLOR_LITERAL);
     lbl5.setOpaque(true);

     lbl5.setBounds(new Rectangle(6, 37, 223, 21));
     lbl5.setHorizontalAlignment(SwingConstants.CENTER);
     lbl5.setFont(CAcConstant.FONT_BODYLITERAL);
     txtA.setMargin(CAcConstant.MARGIN_CHAR);
     txtA.setFont(CAcConstant.FONT_CHAR);
     txtA.setHorizontalAlignment(SwingConstants.LEFT);
     txtA.setBounds(new Rectangle(230, 59, 284, 20));
     txtA.setAcEditable(false);
     radA.setBorderPainted(true);
     radA.setBorder(BorderFactory.createEtchedBorder());
     radA.setHorizontalTextPosition(SwingConstants.CENTER);
     radA.setHorizontalAlignment(SwingConstants.CENTER);
     // radA lies under the 不可 heading (x 515) and radB under the 可能 heading (x 587).
     // checkradAccess and dispLine depend on that pairing: radb selected means executable.
     radA.setBounds(new Rectangle(515, 59, 71, 19));
     radA.setBackground(Color.white);

     radB.setBounds(new Rectangle(587, 59, 71, 19));
     radB.setHorizontalAlignment(SwingConstants.CENTER);
     radB.setBorderPainted(true);
     radB.setBorder(BorderFactory.createEtchedBorder());
     radB.setHorizontalTextPosition(SwingConstants.CENTER);
     radB.setBackground(Color.white);

     txta1[0] = txtA1;
     txta2[0] = txtA2;
     txta[0] = txtA;

     rada[0] = radA;
     radb[0] = radB;

     // These starting values only hold until the first dispContents. From then on setbodyScrollBar
     // resets value, extent, minimum and maximum from the list.
     bodyScrollBar.setVisibleAmount(5);
     bodyScrollBar.setMaximum(MaxMeisai - 1);
     bodyScrollBar.setMinimum(1);
     bodyScrollBar.setBlockIncrement(MaxMeisai);
     bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
     bodyScrollBar.setBounds(new Rectangle(657, 58, 22, 301));
     bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
       public void adjustmentValueChanged(AdjustmentEvent e) {
         bodyScrollBar_adjustmentValueChanged(e);
       }
     });

     btnCanExec.setText("全て可能");

     btnCanExec.setBounds(new Rectangle(684, 60, 84, 31));
     btnCanExec.setBackground(CAcConstantMst.COLOR_ACCESS_BTN);
     btnCanExec.setForeground(CAcConstantMst.COLOR_ENABLE_T);

     btnNotExec.setText("全て不可");
     btnNotExec.setBounds(new Rectangle(684, 94, 84, 31));
     btnNotExec.setBackground(CAcConstantMst.COLOR_ACCESS_BTN);

     btnNotExec.setForeground(CAcConstantMst.COLOR_ENABLE_T);
     lbl1.setFont(CAcConstant.FONT_BODYLITERAL);
     lbl1.setHorizontalAlignment(SwingConstants.CENTER);
     lbl1.setText("項目");
     lbl1.setBounds(new Rectangle(230, 37, 284, 21));
     lbl1.setOpaque(true);
     lbl1.setBackground(CAcConstantMst.COLOR_LITERAL);
     lbl1.setForeground(Color.white);
     lbl1.setBorder(BorderFactory.createLineBorder(Color.black));

     lbl2.setBorder(BorderFactory.createLineBorder(Color.black));
     lbl2.setForeground(Color.white);
     lbl2.setBackground(CAcConstantMst.COLOR_LITERAL);
     lbl2.setOpaque(true);

     lbl2.setBounds(new Rectangle(515, 37, 71, 21));
     lbl2.setText("不可");
     lbl2.setHorizontalAlignment(SwingConstants.CENTER);
     lbl2.setFont(CAcConstant.FONT_BODYLITERAL);
     lbl3.setFont(CAcConstant.FONT_BODYLITERAL);
     lbl3.setHorizontalAlignment(SwingConstants.CENTER);
     // Spans x 515 to 658, so it heads both radio columns.
     lbl3.setText("アクセス権");
     lbl3.setBounds(new Rectangle(515, 18, 143, 18));
     lbl3.setOpaque(true);
     lbl3.setBackground(CAcConstantMst.COLOR_LITERAL);
     lbl3.setForeground(Color.white);
     lbl3.setBorder(BorderFactory.createLineBorder(Color.black));

     lbl4.setFont(CAcConstant.FONT_BODYLITERAL);
     lbl4.setHorizontalAlignment(SwingConstants.CENTER);
     lbl4.setText("可能");
     lbl4.setBounds(new Rectangle(587, 37, 71, 21));
     lbl4.setOpaque(true);
     lbl4.setBackground(CAcConstantMst.COLOR_LITERAL);
     lbl4.setForeground(Color.white);
     lbl4.setBorder(BorderFactory.createLineBorder(Color.black));

    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setText("終了（X）");
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiToroku.setMnemonic('S');
    meiToroku.setText("登録（S）");
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
    meiToroku.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiDelete.setText("削除（D）");
    meiDelete.setMnemonic('D');
    meiDelete.setBackground(CAcConstantMst.COLOR_PNL1);
    meiDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setMnemonic('P');
    meiPrint.setText("印刷（P）");
    meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK, false));
    meiPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiCopy.setMnemonic('C');
    meiCopy.setText("コピー（C）");
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setMnemonic('T');
    meiTrim.setText("切り取り（T）");
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    // Cut is bound to Ctrl+X, while its mnemonic is T.
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));

    meiTrim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setText("貼り付け（P）");
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));

    meiPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    meiHinagata.setMnemonic('H');
    meiHinagata.setText("雛型（H）");
    meiHinagata.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHinagata.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHinagata_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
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
    // The order matters here. Components must exist before setEntryFrmItems gets the row arrays,
    // and setModeSensitive(false) on the three text arrays keeps those read-only columns from
    // following changeMode.
    setMaxKetasu();
    addComponents();
    this.setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txta1);
    this.addListeners();
    pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(txta1, false);
    pnlFG.setModeSensitive(txta2, false);
    pnlFG.setModeSensitive(txta, false);
    // The frame opens in header mode: 表示 and 新規 are enabled and the body is locked.
    setItemsMode(false);
    setModified(false);

    // Added after addComponents has filled menEdit, so 雛型 comes last, after 取消.
    menEdit.add(meiHinagata);

  }

  /**
   * Nests the panels from the content pane down to the body, and adds the row arrays whole to the
   * body panel. Each row's radio pair is grouped only after the arrays have been added.
   */
  private void addComponents() {

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGHdSub, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub, null);
    pnlFGHdSub.add(cmbAccess, null);
    pnlFGHdSub.add(btnHyoji, null);
    pnlFGHdSub.add(btnNew, null);
    pnlFGBdSub.add(txtHyojiMeisho, null);
    pnlFGBdSub.add(tgbZaimu, null);
    int i;
    pnlFGBdSub.add(txta1, null);
    pnlFGBdSub.add(txta2, null);
    pnlFGBdSub.add(txta, null);
    pnlFGBdSub.add(rada, null);
    pnlFGBdSub.add(radb, null);
    pnlFGBdSub.add(bodyScrollBar, null);

    for (i = 0; i < MaxMeisai; i++) {
      radgroup[i] = new CButtonGroup();

      // rada and radb go into the same group per row, so the two are exclusive on that row.
      radgroup[i].add(rada[i], false);
      radgroup[i].add(radb[i], false);
    }

    pnlFGBdSub.add(btnCanExec, null);
    pnlFGBdSub.add(btnNotExec, null);
    pnlFGBdSub.add(lbl1, null);
    pnlFGBdSub.add(lbl3, null);
    pnlFGBdSub.add(lbl2, null);
    pnlFGBdSub.add(lbl4, null);
    pnlFGBdSub.add(lbl5, null);

    menFile.add(meiToroku);
    menFile.add(meiDelete);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    // Registers the menu bar on the frame. The Edit items added after this still appear, because
    // they are added to the same JMenu object.
    this.setJMenuBar(jMenuBar1);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiTorikeshi);

    menHelp.add(meiHelp);

  }

  /**
   * Sets the window title and copies it into the base class's title label, then lets the base
   * class finish the title area and the master-frame setup.
   */
  protected void setTitleLabels() {
    setTitle("アクセス権マスタ登録");
    lblTitle.setText(this.getTitle());
    super.setTitleLabels();
    setMstFrame();

  }

  /**
   * Turns on F2 to F5, F9, F10 and F11 and puts IMAGE_MOV03 on F6. The base class handles the rest
   * of the function buttons.
   */
  protected void setFunctionButton() {
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    btnF6.setIcon(CAcConstant.IMAGE_MOV03);
    super.setFunctionButton();
  }

  /**
   * Reloads the combo and forces the first entry (setHeader = true), then records that entry as
   * the accepted header.
   */
  private void setfirststate() {
    setcmbAccess(true);
    HeaderAccess = cmbAccess.getSelectedItem();
  }

   private void bodyScrollBar_adjustmentValueChanged(
       AdjustmentEvent e) {
     onScrollBarChanged(e);

   }

  /**
   * The combo is filled only once the window is shown, so the reference list is read when the
   * screen opens and not while it is being built.
   */
  public void show() {
    super.show();
    setfirststate();
  }

  /**
   * Limits the display name to 30.
   */
  protected void setMaxKetasu() {
    txtHyojiMeisho.setMaxLen(30);
  }


  /**
   * Tells the field group which components start and end the row range, and that row indexing
   * starts at 0.
   */
  protected void setFieldToPaint() {
    super.setFieldToPaint();
    pnlFG.SttCompo = txta1;
    pnlFG.EndCompo = radb;
    pnlFG.MinIndex = 0;
  }

//- - - - - - - - - - -内部ロジック

  public void dispose() {
    MyArray.stopReceiving();
    MyArray.terminateMst();
    super.dispose();

  }

  /**
   * value = TopIndex, extent = MaxMeisai, range 0 to list size. For example, with 40 programs and
   * a top of 10 the thumb covers rows 10 to 24 of 40.
   */
  private void setbodyScrollBar() {
    bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, 0, DispArray.size());

  }

  /**
   * On closing, the selected line is cleared and the user is asked to confirm any unsaved change.
   * Only after confirmation is the window disposed. The closing event is not passed to super, so
   * if the user refuses, the window stays open.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      clearSelectedLine();
      if (assureModify()) {
        dispose();
      }
    }
    else {
      super.processWindowEvent(e);
    }
  }

  /**
   * Gives the base class the list bounds 0 to DispArray.size(), so moving past the last row is
   * judged against the program list and not against the 15 screen rows.
   */
  protected boolean onBodyEndShori(int direction, int modify) {
    return super.onBodyEndShori(direction, modify, 0, DispArray.size());

  }

  /**
   * 表示 and 新規 are checked first, and then a separate chain checks the toggle or one of the bulk
   * buttons. Whichever branch runs, super.onEnteredShori still sets the focus result that is
   * returned.
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    if (e.Source == btnHyoji) {
      btnHyoji_entered(e);
    }else if(e.Source==btnNew){
      btnNew_entered(e);
    }
    // The toggle always passes 0, so tgbSystem_entered selects it and shows the list from the top.
    if (e.Source == tgbZaimu) {
      int n;
      n = 0;
      tgbSystem_entered(n);
    }
    else {
      if (e.Source == btnCanExec) {
        btnExec_entered(true);
      }
      else if (e.Source == btnNotExec) {
        btnExec_entered(false);
      }
    }
    return super.onEnteredShori(e);
  }

  protected void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);
    btnControl();

  }

  /**
   * The base class runs first, then MyArray.hello() is called on every confirm, and only then does
   * the event go to the name or radio check.
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    MyArray.hello();
    if (e.Source == txtHyojiMeisho) {
      checktxtHyojiMeisho(e);
    } else if (e.Source == rada || e.Source == radb) {
      checkradAccess(e);
    }
  }

  /**
   * An empty or all-space entry stores "" in the master and shows message 7 by the field.
   * finalCheck later looks for that empty value to block saving.
   */
  private void checktxtHyojiMeisho(SyreLiaEvent e) {

    if(CSjis.AcTrim(txtHyojiMeisho.getText()) ==
            null|| CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
      AccessKenMst.HyojiMeisho = "";
      this.setErrMsgLabel(txtHyojiMeisho,
                          CMessages.getMessage(7));
    }
    else {
      AccessKenMst.HyojiMeisho = CSjis.AcTrim(txtHyojiMeisho.getText());
    }

  }

  /**
   * e.Index is a screen row, so TopIndex is added to find the program. A row past the end of the
   * list is ignored. Example: row 3 with a top of 10 updates DispArray entry 13.
   */
  private void checkradAccess(SyreLiaEvent e) {
    if(e.Index + TopIndex[Bodysu] < DispArray.size()) {
      MenuItemRec itemrec = (MenuItemRec) DispArray.get(e.Index +
          TopIndex[Bodysu]);
      Authority.setExecutable(itemrec.getMyPosition(), radb[e.Index].isSelected()); // radBが押されたかどうかがtrue
    }

  }

  /**
   * A field change goes to super only while nothing is modified yet, and never for the combo.
   * Changing the combo asks the user to confirm discarding edits: on refusal the earlier selection
   * is put back, and on acceptance the new one is recorded and any shown record is released and
   * cleared. btnControl runs at the end in every case except a refusal or a save in progress.
   */
  protected void onChangedShori(SyreLiaEvent e) {
    if (!isModified()) {
      if (e.Source != cmbAccess) {
        super.onChangedShori(e);
      }
    }
    if (e.Source == cmbAccess) {
      if (updatefl)
        return;
      if (! (assureModify())) {
        cmbAccess.acSetSelectedItem(HeaderAccess);
        return;
      }
      else {
        HeaderAccess = cmbAccess.getSelectedItem();
        if (IsHyoji) {
          releaseLock();
          setClearScreen();
        }
      }
    }
    btnControl();
  }

  /**
   * A null entry in DispArray counts as a blank line for the base class.
   */
  protected boolean lineIsBlank(int aIdx) {
    return DispArray.get(aIdx) == null;
  }

  /**
   * Key handling is bounded by the list size, just as onBodyEndShori is.
   */
  protected void this_keyPressed(KeyEvent e) {
      super.this_keyPressed(e,0,DispArray.size());
      clearSelectedLine();
  }

  /**
   * Redraws all rows starting at list index i and stores i as the new top. Focus is taken off
   * before the redraw and given back afterwards. Rows past the end of the list, or holding null,
   * are blanked. For example, with 20 entries and i = 10, rows 0 to 9 show entries 10 to 19 and
   * rows 10 to 14 are empty.
   */
  protected void dispContents(int i) {
    int j, k;
    JComponent fc;
    fc = pnlFG.fakeFocusLost();
    TopIndex[Bodysu] = i;
    k = DispArray.size();
    for (j = 0; j < MaxMeisai; j++) {

      if(j + TopIndex[Bodysu] < k) {
        if( (MenuItemRec) DispArray.get(j + TopIndex[Bodysu]) != null) {
          dispLine(j);
        }
        else { dispBlankLine(j); }

      }
      else {
        dispBlankLine(j);
      }
    }

    setbodyScrollBar();
    pnlFG.fakeFocusGain(fc);

  }

  /**
   * Fills row j from entry j + TopIndex: the user column, the finance-type column (which also
   * depends on who can use it), and the program name. The radio comes from Authority and not from
   * MenuItemRec.AccessKen, so edits made since loading are shown.
   */
  private void dispLine(int j) {
    int i;
    i = j + TopIndex[Bodysu];
    MenuItemRec touroku = (MenuItemRec) DispArray.get(i);
    txta1[j].setText(CAcProgramInfo.toStringWhoCanUse(
        touroku.PgRec.WhoCanUse));
    txta2[j].setText(CAcProgramInfo.toStringWhichZaimuTypeCanUse(
        touroku.PgRec.WhichZaimuTypeCanUse, touroku.PgRec.WhoCanUse));
    txta[j].setText(touroku.PgRec.Name);
    if(Authority.canExecute(touroku.getMyPosition())) {
      radgroup[j].setSelected(radb[j]);
    }
    else {
      radgroup[j].setSelected(rada[j]);
    }
  }

   /**
    * Clears both radios directly, not through the group, so a blank row shows no choice at all.
    */
   private void dispBlankLine(int j) {
     txta1[j].setText("");
     txta2[j].setText("");
     txta[j].setText("");
     rada[j].setSelected(false);
     radb[j].setSelected(false);
   }

  /**
   * Needs a combo selection; if there is none, message 85 is shown. If loading fails, the focus
   * target stays on 表示. On success the body is unlocked and the program list is rebuilt from the
   * new Kenris, and only then is row 0 shown. This order matters because dispContents reads
   * Authority and DispArray.
   */
  private void btnHyoji_entered(SyreLiaEvent e) {
    if(cmbAccess.getSelectedItem() == null) {
      CMsgBox.show(this, 85,"","CWWWMstAccessKenFrm");
      return;
    }
    if (!readMyArrayfromSvr()) {
      NextCompo = btnHyoji;
      return;
    }
    setItemsMode(true);
    tgbZaimu.setSelected(true);
    setColorontgbSystems();
    createPgArraies();

    txtHyojiMeisho.setText(CSjis.AcTrim(AccessKenMst.HyojiMeisho));
    dispContents(0);

    IsHyoji = true;
    ExecMode = MODE_MODIFY;
   }

  /**
   * Runs the load inside CAcWait with message 57, releasing the current record first. An exception
   * cannot leave execute(), so it is stored in CatchEx and checked after go(). On failure it shows
   * the error and returns false. On success it rebuilds Authority from the loaded Kenris.
   */
  private boolean readMyArrayfromSvr() {
    CatchEx = null;
    setWaitCursor();

    new CAcWait(this, CMessages.getMessage(57), null) {
      public void execute() {
        releaseLock();
        try {
          AccessKenMst = (CAccessKenMst) MyArray.getMst(((CAccessKenRec) HeaderAccess).ID);
        } catch (CAcException ex) {
          CatchEx = ex;
          return;
        }
      }
    }.go();

    Object result = null;
    if (CatchEx != null) {
      isException = true;
      setNormalCursor();
      CMsgBox.show(this, CatchEx);
      return false;
    } else {
      Authority = new CAuthority(AccessKenMst.Kenris);
    }
    setNormalCursor();

    return true;
  }


  /**
   * Stops if the current record can't be released, and keeps focus on 新規 if newMst fails. After
   * that it sets up a blank record in MODE_NEW, builds Authority and the list from that blank
   * record, then clears the combo and disables it so the header can't be switched while a new
   * record is being entered.
   */
  private void btnNew_entered(SyreLiaEvent e) {
    if (!releaseLock())
      return;
    try{
      MyArray.newMst();
    }catch(CAcException ex){
      CMsgBox.show(this,ex);
      NextCompo = btnNew;
      return;
    }
    IsHyoji = true;
    ExecMode = MODE_NEW;
    setItemsMode(true);
    tgbZaimu.setSelected(true);
    setColorontgbSystems();
    createNewAccessKen();
    Authority = new CAuthority(AccessKenMst.Kenris);
    createPgArraies();
    dispContents(0);
    HeaderAccess = null;
    cmbAccess.acSetSelectedIndex( -1);
    setAcbtnEnabled(cmbAccess,false);
  }

  /**
   * Rebuilds DispArray from the platform program list, sorted by ID. Programs for which
   * isKanrishaPG is true are left out. Because a new Vector is assigned, any earlier reference to
   * the old list no longer matches.
   */
  private void createPgArraies() {
    CPgInfo = CAcProgramInfo.getAcProgramInfo();
    CProgramInfoRec[] pglist = CPgInfo.getProgramList();

    Arrays.sort(pglist,new Comparator(){
      public int compare(Object o1, Object o2) {
          CProgramInfoRec r1 = (CProgramInfoRec)o1;
          CProgramInfoRec r2 = (CProgramInfoRec)o2;
          return (r1.ID.compareTo(r2.ID));
        }
    });
    DispArray = new Vector();
    for (CProgramInfoRec rec : pglist) {
      if(!rec.isKanrishaPG()) {
        MenuItemRec touroku = new MenuItemRec(rec,
                                              getAccessKen(rec));
        DispArray.add(touroku);
      }
    }
  }

   /**
    * Reads the single digit at AccessPos in Kenris. If the string is too short to reach that
    * position, it returns 3. Example: Kenris "00200" with AccessPos 2 gives substring(2,3) = "2",
    * so 2; AccessPos 5 gives 3 because 5 < 6. A non-digit character makes Integer.parseInt throw
    * NumberFormatException.
    */
   private int getAccessKen(CProgramInfoRec rec) {
     String kenris = AccessKenMst.Kenris;
     int len = kenris.length();
     if (len < rec.AccessPos + 1) {
       return 3;
     }
     return Integer.parseInt(kenris.substring(rec.AccessPos, rec.AccessPos + 1));
  }

  /**
   * true means edit mode: the body, name field and toggle are enabled and 表示/新規 are disabled.
   * false does the reverse. Each of the 15 radio pairs is switched one by one.
   */
  private void setItemsMode(boolean b) {
    setAcbtnEnabled(btnHyoji, !b);
    setAcbtnEnabled(btnNew, !b);
    setAcbtnEnabled(tgbZaimu, b);
    pnlFG.changeMode(b, null);
    txtHyojiMeisho.setAcEditable(b);
    int j;
    for (j = 0; j < MaxMeisai; j++) {
      setAcbtnEnabled(rada[j], b);
      setAcbtnEnabled(radb[j], b);
    }
  }

  /**
   * Refills the combo from the access-right reference table. It picks the first entry when
   * setHeader is true or there is no earlier header; otherwise it reselects HeaderAccess, which
   * btnF8 uses to land on the record it just saved. A null or empty table leaves the combo with no
   * selection, disabled, and HeaderAccess null.
   */
  private void setcmbAccess(boolean setHeader) {
    CRefArray acarray = new CRefArray();
    boolean can = false;
    acarray = CRefTables.getAccessKen();
    if(acarray != null && acarray.size() > 0) {
      cmbAccess.setModel(acarray.getComboModel());
      if(HeaderAccess == null || setHeader) {
        cmbAccess.acSetSelectedIndex(0);
      }
      else {
        cmbAccess.acSetSelectedItem(HeaderAccess);
      }
      HeaderAccess = cmbAccess.getSelectedItem();
      can = true;
    }
    else {
      cmbAccess.acSetSelectedIndex( -1);
      HeaderAccess = null;
    }
    setAcbtnEnabled(cmbAccess, can);

  }

  /**
   * F6 and F7 both follow isF7enabled. Delete is allowed only in MODE_MODIFY. While Shift is held,
   * F2 to F4 and F8 take their state from copy, cut, paste and delete; otherwise they use their
   * own checks. At the end, 取消, 雛型 and 登録 are copied from F7, F6 and F8.
   */
  protected void btnControl() {
    btnF6.setEnabled(isF7enabled());
    btnF7.setEnabled(isF7enabled());
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    super.IsMeiDeleteEnabled = ExecMode == MODE_MODIFY;
    meiDelete.setEnabled(IsMeiDeleteEnabled);

    if(IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      btnF8.setEnabled(meiDelete.isEnabled());
      setBackSideFunctionVisible();
    }
    else {
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
      btnF8.setEnabled(isF8enabled());
    }
    meiTorikeshi.setEnabled(btnF7.isEnabled());
    meiHinagata.setEnabled(btnF6.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());

  }

  /**
   * Stops updates arriving for the current record, then clears everything MyArray holds. If
   * clearing fails, the error is shown and false is returned, which makes btnNew_entered stop.
   */
  private boolean releaseLock() {
    MyArray.stopReceiving();
    try{
      MyArray.clearAll();
    }catch(CAcException e){
      CMsgBox.show(this,e);
      return false;
    }
    return true;
  }

  /**
   * Returns to header mode with ExecMode 0. DispArray is emptied before dispContents(0), so all 15
   * rows come out blank. Focus goes back to the combo.
   */
  private void setClearScreen() {
    setModified(false);
    IsHyoji = false;
    ExecMode = 0;
    setItemsMode(false);
    DispArray.clear();

    dispContents(0);
    txtHyojiMeisho.setText("");
    cmbAccess.requestFocus();

  }

  /**
   * Checked only while the name field is editable: an empty stored name moves focus to that field,
   * shows message 7 with text 17, and blocks the save.
   */
  private boolean finalCheck() {
    if(txtHyojiMeisho.getAcEditable()&&
        (AccessKenMst.HyojiMeisho ==null || AccessKenMst.HyojiMeisho.equals(""))) {
      txtHyojiMeisho.requestFocus();
      CMsgBox.show(this, 7, CMessages.getMessage(
          17),"CMstTorihikiBunruiFrm");
      return false;
    }
    return true;
  }

  /**
   * Selects the toggle when i is 0, redraws from the top, and sends focus to the first row's 不可
   * radio.
   */
  private void tgbSystem_entered(int i) {
    tgbZaimu.setSelected(i==0);
    setColorontgbSystems();
    dispContents(0);
    NextCompo = rada[0];

  }

  private void setColorontgbSystems() {
  }

  /**
   * Sets every listed program, not just the visible rows, to executable (b true) or not, marks the
   * screen modified, and redraws at the same top so the view does not jump.
   */
  private void btnExec_entered(boolean b) {
    int i, n;
    n = DispArray.size();
    for (i = 0; i < n; i++) {
      MenuItemRec touroku = (MenuItemRec) DispArray.get(i);
      Authority.setExecutable(touroku.getMyPosition(), b);
    }
    setModified(true);
    dispContents(TopIndex[Bodysu]);
  }

  /**
   * Offers the access-right reference list as templates. Cancelling returns null and changes
   * nothing. A chosen template replaces Kenris as a whole, and Authority and the list are rebuilt
   * from it before redrawing.
   */
  protected void btnF6_actionPerformed(ActionEvent e) {
    Object ref;
    CAccessKenHinagataDlg hi = new CAccessKenHinagataDlg(this,
        CRefTables.getAccessKen());
    ref = hi.showDlg();
    if(ref == null) {
      getCurrentCompo().requestFocus();
      return;
    }
    AccessKenMst.Kenris = ((CAccessKenRec) ref).Kenris;
    Authority = new CAuthority(AccessKenMst.Kenris);
    setModified(true);
    createPgArraies();
    dispContents(0);
    getCurrentCompo().requestFocus();

  }

  /**
   * Cancel: after the discard is confirmed, the record is released, the combo is reloaded still
   * pointing at HeaderAccess, and the screen is cleared.
   */
  protected void btnF7_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    if(!assureModify()) {
      getCurrentCompo().requestFocus();
      return;
    }
    releaseLock();
    setcmbAccess(false);
    setClearScreen();
  }

  /**
   * Save: it checks the name and asks for confirmation (message 51), then writes Authority into
   * Kenris. In MODE_NEW the record is added; otherwise it is updated. After a successful save the
   * mode becomes MODE_MODIFY and HeaderAccess is rebuilt from the saved record so the refilled
   * combo selects it. updatefl is true for the whole save, and is cleared on both the error path
   * and the success path.
   */
  protected void btnF8_actionPerformed(ActionEvent e) {

    if (finalCheck() == false) return;
    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_OK) {
      setWaitCursor();
    }else{
      getCurrentCompo().requestFocus();
      return;
    }


    setKenristoMst();
    CatchEx = null;
    updatefl = true;
    getCurrentCompo().requestFocus();

    new CAcWait(this, CMessages.getMessage(58), null) {
      public void execute() {
        if (ExecMode == MODE_NEW) {
          try{
          MyArray.addMst(AccessKenMst);
          }catch(CAcException e){
            CatchEx = e;
            return;
          }
        }
        else {
          try{
            MyArray.updateMst(AccessKenMst);
          }catch(CAcException ex){
            CatchEx = ex;
            return;
          }
        }
      }
    }.go();

    Object result = null;
    if (CatchEx != null) {
      updatefl = false;
      setNormalCursor();
      CMsgBox.show(this,CatchEx);
      getCurrentCompo().requestFocus();
      return;
    }
    setNormalCursor();
    setModified(false);
    ExecMode = MODE_MODIFY;

    HeaderAccess = AccessKenMst.createRefRec();
    setcmbAccess(false);
    //remake cmb
    updatefl = false;
    getCurrentCompo().requestFocus();

  }

  /**
   * Converts the edited rights back into the Kenris string; this must run before addMst or
   * updateMst.
   */
  protected void setKenristoMst() {
    AccessKenMst.Kenris = Authority.getAuthority();
  }

  /**
   * Close: the window is disposed only after unsaved changes are confirmed; otherwise focus goes
   * back where it was.
   */
  protected void btnF12_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    if (assureModify()) {
      dispose();
    }
    else {
      getCurrentCompo().requestFocus();
    }
  }

 void meiToroku_actionPerformed(ActionEvent e) {
   btnF8_actionPerformed(null);
    }

 /**
  * Works only on a loaded record (MODE_MODIFY). After confirmation (message 52) the record is
  * deleted, the screen is cleared, and the combo is reloaded on its first entry, because the
  * deleted one is gone.
  */
 void meiDelete_actionPerformed(ActionEvent e) {
   if (ExecMode == MODE_MODIFY) {
     if (CMsgBox.show(this, 52, "",
                      CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
       return;
     }
     try{
       MyArray.deleteMst();
     }catch(CAcException ex){
       CMsgBox.show(this,ex);
       return;
     }
     setClearScreen();
     setcmbAccess(true);
   }
 }

 /**
  * This no-argument form leads to delete. btnControl enables F8 from meiDelete while Shift is
  * held.
  */
 protected void btnF8_actionPerformed() {
   meiDelete_actionPerformed(null);

 }

 void meiPrint_actionPerformed(ActionEvent e) {
 }

 void meiClose_actionPerformed(ActionEvent e) {
   btnF12_actionPerformed(null);
 }

 void meiCopy_actionPerformed(ActionEvent e) {
   lineCopy(true);
 }

 void meiTrim_actionPerformed(ActionEvent e) {
   lineCut(true);
 }

 void meiPaste_actionPerformed(ActionEvent e) {
   linePaste(true);
 }

 void meiTorikeshi_actionPerformed(ActionEvent e) {
   btnF7_actionPerformed(null);
 }

 void meiHinagata_actionPerformed(ActionEvent e) {
   btnF6_actionPerformed(null);

 }

 void meiHelp_actionPerformed(ActionEvent e) {
   btnF1_actionPerformed(null);
 }

 void meiVersion_actionPerformed(ActionEvent e) {
 }

 /**
  * A blank record: empty ID and name, with Kenris filled with '0' digits so getAccessKen finds a
  * digit at each AccessPos inside that length.
  */
 private void createNewAccessKen() {
   AccessKenMst = new CAccessKenMst();
   AccessKenMst.ID = "";
   AccessKenMst.HyojiMeisho = "";
   AccessKenMst.Kenris = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";

 }


 /**
  * Pairs a program with the rights digit read for it when the list was built; getMyPosition gives
  * the index that Authority uses.
  */
 class MenuItemRec {
    CProgramInfoRec PgRec;
        int AccessKen;
        public MenuItemRec(CProgramInfoRec rec, int ken) {
          PgRec = rec;
          AccessKen = ken;

        }
        public int getMyPosition() {
          return PgRec.AccessPos;
        }
      }

      /**
       * The help topic number for this screen, used by the base class.
       */
      protected long getMyHelpTopic() {
    return 30000001L;
  }

}
