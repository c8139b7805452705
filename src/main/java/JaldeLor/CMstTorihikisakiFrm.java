/*
 * Runs a Swing form that edits a list of master records from a backing array, `MyArray`, through a
 * grid of `MaxMeisai` rows, where screen row i shows record `TopIndex[Bodysu] + i`. The two header
 * radio groups choose which records the display button reads from the server on a background wait
 * thread, or which empty set the add button starts. Confirmed cells write their text into the
 * row's record through the shared scratch field `Mst`. Column header buttons sort the array and
 * redraw it. Register runs `finalCheck`, asks for confirmation and writes every change back with
 * `MyArray.update()`.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CTorihikisakiMstArray;
import AcData.MstRec.CTorihikisakiMst;
import AcData.SelElement.CSelTorihikisaki;

import SyreLia.CEntryCommonSetting;
import SyreLia.CHKamokuTreeDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRange;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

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

/**
 * Frame for one master list; all grid state lives in base-class fields (`TopIndex`, `Bodysu`,
 * `CurrentIndex`, `IsHyoji`, `ExecMode`) plus the fields below.
 */
public class CMstTorihikisakiFrm extends CJaldeLorFrm {
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlTorihikisakiFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlRenkeiFGSub = new CFieldGroupSub();
  /**
   * Backing list of records; its min and max index bound every loop, the scroll bar and the key
   * handling, and it always holds at least one screen of rows once `dispContents` has run.
   */
  private CTorihikisakiMstArray MyArray;
  
  /**
   * Scratch record shared by `dispContents`, `dispLine`, `dispBlankLine`, the `check*` methods and
   * `finalCheck`; each caller must point it at the right record first, because `dispLine` and
   * `dispBlankLine` take no record argument.
   */
  private CTorihikisakiMst Mst;
  /**
   * Number of visible grid rows; it is declared above the per-row arrays so their field
   * initialisers see 16.
   */
  private int MaxMeisai = 16;
  /**
   * Last accepted choice in `grpTorihikisaki`, restored when the user refuses to drop unsaved
   * edits while switching it.
   */
  private Object svTorihikisaki;
  /**
   * Last accepted choice in `grpRenkei`; `dispLine` and `finalCheck` test this saved value, while
   * `checkNumberky` and `lineIsErr` test the live group selection.
   */
  private Object svRenkei;
  
  /**
   * Column code of the active sort: 5 formal name, 3 short name, 0 code, 2 kana, 1 roman, 4
   * period, and -1 for none.
   */
  private int sortType = -1;
  /**
   * Column code whose header indicator is currently drawn; `setClearSortFlg` compares it with
   * `sortType` to know which indicator to reset.
   */
  private int svSortType = -1;
  /**
   * Per-column direction toggles; `sortDisp` keeps only the active column's value and resets the
   * others to false.
   */
  private boolean sortSeimeisho = false;
  private boolean sortHyojimeisho = false;
  private boolean sortNumberKey = false;
  private boolean sortKanaKey = false;
  private boolean sortRomanKey = false;
  private boolean sortKikan = false;

  CButtonGroup grpRenkei = new CButtonGroup();
  CAcRadioButton radKoyu = new CAcRadioButton();
  CAcRadioButton radRenkei = new CAcRadioButton();

  CAcButton btnHyoji = new CAcButton();
  CAcButton btnShinki = new CAcButton();

  CButtonGroup grpTorihikisaki = new CButtonGroup();
  CAcRadioButton radTokuisaki = new CAcRadioButton();
  CAcRadioButton radKounyusaki = new CAcRadioButton();

  JLabel jLabel7 = new JLabel();

  CAcText txtSeishikiMeisho = new CAcText(2);
  CAcText txtHyojiMeisho = new CAcText(2);
  CAcFilteringText txtNumberKey = new CAcFilteringText(1);
  CAcFilteringText txtKanaKey = new CAcFilteringText(5);
  CAcFilteringText txtRomanKey = new CAcFilteringText(2);
  CAcCombo cmbYukoKikan = new CAcCombo();
  CAcRefText txtKamoku = new CAcRefText(true);
  CAcCheckBox chkHojo = new CAcCheckBox();

  /**
   * Per-row control arrays indexed by screen row; slot 0 is the named single control, assigned in
   * `jbInit`.
   */
  CAcText[] txtseishikimeisho = new CAcText[MaxMeisai];
  CAcText[] txthyojimeisho = new CAcText[MaxMeisai];
  CAcFilteringText[] txtnumberkey = new CAcFilteringText[MaxMeisai];
  CAcFilteringText[] txtkanakey = new CAcFilteringText[MaxMeisai];
  CAcFilteringText[] txtromankey = new CAcFilteringText[MaxMeisai];
  CAcCombo[] cmbyukokikan = new CAcCombo[MaxMeisai];
  CAcRefText[] txtkamoku = new CAcRefText[MaxMeisai];
  CAcCheckBox[] chkhojo = new CAcCheckBox[MaxMeisai];

  CAcButton btnSeimeisho = new CAcButton();
  CAcButton btnHyojimeisho = new CAcButton();
  CAcButton btnNumberKey = new CAcButton();
  CAcButton btnKanaKey = new CAcButton();
  CAcButton btnRomanKey = new CAcButton();
  CAcButton btnYukoKikan = new CAcButton();
  JLabel lblKamoku = new JLabel();
  JLabel lblHojo = new JLabel();

  JScrollBar bodyScrollBar = new JScrollBar();
  JLabel jLabel8 = new JLabel();
  JLabel lblKensaku = new JLabel();

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiLineIns = new JMenuItem();
  JMenuItem meiLineDel = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  
  /**
   * Account reference table taken once at construction and reused for every popup list built in
   * `onFocusGetShori`.
   */
  CRefArray KamokuArray = CRefTables.getKamoku();
  /**
   * Popup list for the focused account cell; it is rebuilt on each focus gain and closed before
   * `ShowTree` opens the tree dialog.
   */
  CPopupRefSortList KamokuPopupList;

  /**
   * Builds the array, then the screen; a `CAcException` becomes `CAcInstanceException` for the
   * caller, while any other exception is only printed and the constructor still returns.
   */
  public CMstTorihikisakiFrm() throws CAcInstanceException {
    super();
    try {
      MyArray = new CTorihikisakiMstArray();
      // The read listener is attached before the array is initialised, so scroll-bar updates from
      // background reads are wired from the first read.
      myArrayListenerShori();
      // Window events must be enabled for `processWindowEvent` to see the closing request.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      MyArray.initializeMst();
      MyArray.init(74760, COperationInfo.getPgID(this));
      // Components are built and added before `pnlFG.setup()`, which runs last so the field group
      // sees every child.
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException ex) {
      throw new CAcInstanceException(ex);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }


  /**
   * Lays out every control with absolute bounds on null layouts, wires menu items to the
   * function-key handlers and registers the grid with the base entry form.
   */
  public void jbInit() throws Exception {
    this.contentPane = (JPanel)getContentPane();
    this.contentPane.setLayout(null);
    this.contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle("連携取引先マスタ登録");
    this.pnlFG.setBodyInterval(20);
    this.pnlFG.setOpaque(false);
    // Each header button below shares its x position and width with the cell column under it, for
    // example `btnSeimeisho` at x=5, width 189 over `txtSeishikiMeisho`; moving one means moving
    // both.
    this.pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    this.pnlFG.setLayout(null);
    this.pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
    this.pnlFGHdSub.setOpaque(false);
    this.pnlFGHdSub.setBounds(new Rectangle(8, 50, 787, 38));
    this.pnlFGHdSub.setLayout(null);
    this.pnlFGSub.setOpaque(false);
    this.pnlFGSub.setRequestFocusEnabled(true);
    this.pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL2);
    this.pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
    this.pnlFGSub.setLayout(null);
    this.pnlFGBdSub.setBounds(new Rectangle(8, 5, 788, 377));
    this.pnlFGBdSub.setLayout(null);
    this.pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    this.pnlFGBdSub.setOpaque(false);
    this.pnlRenkeiFGSub.setLayout(null);
    this.pnlRenkeiFGSub.setBounds(new Rectangle(139, 5, 157, 28));
    this.pnlRenkeiFGSub.setOpaque(false);
    this.pnlRenkeiFGSub.setBorder(BorderFactory.createEtchedBorder());
    this.radKoyu.setText("させない");
    this.radKoyu.setOpaque(false);
    this.radKoyu.setBounds(new Rectangle(9, 3, 78, 22));
    this.radRenkei.setText("させる");
    this.radRenkei.setOpaque(false);
    this.radRenkei.setBounds(new Rectangle(89, 3, 62, 22));
    this.btnHyoji.setFont(CAcConstant.FONT_CHAR);
    this.btnHyoji.setOpaque(true);
    this.btnHyoji.setMargin(new Insets(2, 0, 2, 0));
    this.btnHyoji.setText("表示");
    this.btnHyoji.setBounds(new Rectangle(609, 9, 67, 21));
    this.btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    this.btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    this.btnShinki.setBounds(new Rectangle(689, 9, 67, 21));
    this.btnShinki.setText("追加");
    this.btnShinki.setMargin(new Insets(2, 0, 2, 0));
    this.btnShinki.setOpaque(true);
    this.btnShinki.setFont(CAcConstant.FONT_CHAR);
    this.btnShinki.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    this.btnShinki.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    this.pnlTorihikisakiFGSub.setBorder(BorderFactory.createEtchedBorder());
    this.pnlTorihikisakiFGSub.setOpaque(false);
    this.pnlTorihikisakiFGSub.setBounds(new Rectangle(375, 5, 224, 28));
    this.pnlTorihikisakiFGSub.setLayout(null);
    this.radKounyusaki.setText("購入先");
    this.radKounyusaki.setOpaque(false);
    this.radKounyusaki.setBounds(new Rectangle(22, 3, 64, 22));
    this.radTokuisaki.setText("得意先");
    this.radTokuisaki.setOpaque(false);
    this.radTokuisaki.setBounds(new Rectangle(109, 3, 64, 22));
    this.jLabel7.setText("取引先種別");
    this.jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
    this.jLabel7.setBounds(new Rectangle(305, 10, 70, 18));
    this.txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    this.txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
    this.txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    this.txtSeishikiMeisho.setBounds(new Rectangle(5, 50, 189, 20));
    this.txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    this.txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
    this.txtHyojiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    this.txtHyojiMeisho.setBounds(new Rectangle(197, 50, 104, 20));
    this.txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
    this.txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
    this.txtNumberKey.setFont(CAcConstant.FONT_CHAR);
    this.txtNumberKey.setBounds(new Rectangle(304, 50, 70, 20));
    this.txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
    this.txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
    this.txtKanaKey.setFont(CAcConstant.FONT_CHAR);
    this.txtKanaKey.setBounds(new Rectangle(377, 50, 66, 20));
    this.txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
    this.txtRomanKey.setFont(CAcConstant.FONT_CHAR);
    this.txtRomanKey.setHorizontalAlignment(SwingConstants.LEFT);
    this.txtRomanKey.setBounds(new Rectangle(446, 50, 66, 20));
    this.cmbYukoKikan.setBounds(new Rectangle(515, 50, 120, 20));
    this.txtKamoku.setMargin(CAcConstant.MARGIN_CHAR);
    this.txtKamoku.setFont(CAcConstant.FONT_CHAR);
    this.txtKamoku.setHorizontalAlignment(SwingConstants.LEFT);
    this.txtKamoku.setBounds(new Rectangle(637, 50, 102, 20));
    this.chkHojo.setBackground(Color.white);
    this.chkHojo.setHorizontalAlignment(SwingConstants.CENTER);
    this.chkHojo.setBounds(new Rectangle(740, 50, 25, 20));
    this.chkHojo.setBorderPaintedFlat(true);
    this.chkHojo.setBorderPainted(true);
    this.chkHojo.setBorder(BorderFactory.createEtchedBorder());
    // These range values are provisional; `setbodyScrollBar` and the array listener replace them
    // with `setValues` once the array holds records.
    this.bodyScrollBar.setVisibleAmount(5);
    this.bodyScrollBar.setMinimum(1);
    this.bodyScrollBar.setMaximum(MaxMeisai - 1);
    this.bodyScrollBar.setBlockIncrement(MaxMeisai);
    this.bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
    this.bodyScrollBar.setBounds(new Rectangle(765, 30, 21, 340));
    this.bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });
    this.btnSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    this.btnSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
    this.btnSeimeisho.setText("正式名称");
    this.btnSeimeisho.setBounds(new Rectangle(5, 26, 189, 21));
    this.btnSeimeisho.setOpaque(true);
    this.btnSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.btnSeimeisho.setForeground(Color.white);
    this.btnHyojimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    this.btnHyojimeisho.setHorizontalAlignment(SwingConstants.CENTER);
    this.btnHyojimeisho.setText("略称");
    this.btnHyojimeisho.setBounds(new Rectangle(197, 26, 104, 21));
    this.btnHyojimeisho.setOpaque(true);
    this.btnHyojimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.btnHyojimeisho.setForeground(Color.white);
    this.btnNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
    this.btnNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
    this.btnNumberKey.setText("コード");
    this.btnNumberKey.setBounds(new Rectangle(304, 26, 70, 21));
    this.btnNumberKey.setOpaque(true);
    this.btnNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.btnNumberKey.setForeground(Color.white);
    this.btnKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
    this.btnKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
    this.btnKanaKey.setText("カナ");
    this.btnKanaKey.setBounds(new Rectangle(377, 26, 66, 21));
    this.btnKanaKey.setOpaque(true);
    this.btnKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.btnKanaKey.setForeground(Color.white);
    this.btnRomanKey.setFont(CAcConstant.FONT_BODYLITERAL);
    this.btnRomanKey.setHorizontalAlignment(SwingConstants.CENTER);
    this.btnRomanKey.setText("ﾛｰﾏ字");
    this.btnRomanKey.setBounds(new Rectangle(446, 26, 66, 21));
    this.btnRomanKey.setOpaque(true);
    this.btnRomanKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.btnRomanKey.setForeground(Color.white);
    this.btnYukoKikan.setFont(CAcConstant.FONT_BODYLITERAL);
    this.btnYukoKikan.setHorizontalAlignment(SwingConstants.CENTER);
    this.btnYukoKikan.setText("使用期間");
    this.btnYukoKikan.setBounds(new Rectangle(515, 26, 118, 21));
    this.btnYukoKikan.setOpaque(true);
    this.btnYukoKikan.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.btnYukoKikan.setForeground(Color.white);
    this.lblKamoku.setText("科目");
    this.lblKamoku.setBounds(new Rectangle(637, 26, 101, 21));
    this.lblKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    this.lblKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    this.lblKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
    this.lblKamoku.setOpaque(true);
    this.lblKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.lblKamoku.setForeground(Color.white);
    this.lblHojo.setText("補");
    this.lblHojo.setOpaque(true);
    this.lblHojo.setFont(CAcConstant.FONT_CHAR);
    this.lblHojo.setBorder(BorderFactory.createLineBorder(Color.black));
    this.lblHojo.setHorizontalAlignment(SwingConstants.CENTER);
    this.lblHojo.setBounds(new Rectangle(740, 26, 25, 21));
    this.lblHojo.setToolTipText("補助科目として登録する");
    this.lblHojo.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.lblHojo.setForeground(Color.white);
    this.lblKensaku.setBorder(BorderFactory.createLineBorder(Color.black));
    this.lblKensaku.setText("検　　　索");
    this.lblKensaku.setHorizontalAlignment(SwingConstants.CENTER);
    this.lblKensaku.setOpaque(true);
    this.lblKensaku.setFont(CAcConstant.FONT_CHAR);
    this.lblKensaku.setBounds(new Rectangle(305, 3, 207, 21));
    this.lblKensaku.setBackground(CAcConstantMst.COLOR_LITERAL);
    this.lblKensaku.setForeground(Color.white);
    this.jLabel8.setBounds(new Rectangle(12, 8, 122, 22));
    this.jLabel8.setFont(CAcConstant.FONT_BODYLITERAL);
    this.jLabel8.setText("販売管理に一致させる");
    this.jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    this.menFile.setMnemonic('F');
    this.menFile.setText("ファイル（F）");
    this.menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiClose.setMnemonic('X');
    this.meiClose.setText("終了（X）");
    this.meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    // Menu items only forward to the function-key handlers; they pass a null event, which makes F2
    // and F3 skip their shift branch.
    this.meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    this.meiToroku.setMnemonic('S');
    this.meiToroku.setText("登録（S）");
    this.meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
    this.meiToroku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    this.meiPrint.setMnemonic('P');
    this.meiPrint.setText("印刷（P）");
    this.meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK, false));
    this.meiPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    this.meiCopy.setMnemonic('C');
    this.meiCopy.setText("コピー（C）");
    this.meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
    this.meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    this.meiTrim.setMnemonic('T');
    this.meiTrim.setText("切り取り（T）");
    this.meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
    this.meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    this.meiPaste.setMnemonic('P');
    this.meiPaste.setText("貼り付け（P）");
    this.meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
    this.meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    this.meiLineIns.setMnemonic('I');
    this.meiLineIns.setText("行挿入（I）");
    this.meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiLineIns.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineIns_actionPerformed(e);
      }
    });
    this.meiLineDel.setMnemonic('D');
    this.meiLineDel.setText("行削除（D）");
    this.meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiLineDel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    this.meiTorikeshi.setMnemonic('K');
    this.meiTorikeshi.setText("取消（K）");
    this.meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    this.menEdit.setMnemonic('E');
    this.menEdit.setText("編集（E）");
    this.menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiVersion.setText("バージョン情報");
    this.meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    this.meiHelp.setMnemonic('H');
    this.meiHelp.setText("ヘルプ（H）");
    this.meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    this.meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    this.menHelp.setMnemonic('H');
    this.menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    this.menHelp.setText("ヘルプ（H）");
    // Length limits are applied before the controls go into the per-row arrays.
    this.setMaxKetasu();
    this.chkHojo.setToolTipText(this.lblHojo.getToolTipText());
    // Slot 0 of each per-row array is the first-row control configured above.
    this.txtseishikimeisho[0] = this.txtSeishikiMeisho;
    this.txthyojimeisho[0] = this.txtHyojiMeisho;
    this.txtnumberkey[0] = this.txtNumberKey;
    this.txtkanakey[0] = this.txtKanaKey;
    this.txtromankey[0] = this.txtRomanKey;
    this.cmbyukokikan[0] = this.cmbYukoKikan;
    this.txtkamoku[0] = this.txtKamoku;
    this.chkhojo[0] = this.chkHojo;
    this.contentPane.add(this.pnlFG, null);
    this.pnlFG.add(this.pnlFGHdSub, null);
    this.pnlFGHdSub.add(this.pnlRenkeiFGSub, null);
    this.pnlFGHdSub.add(this.jLabel8, null);
    this.pnlRenkeiFGSub.add(this.radKoyu, null);
    this.pnlRenkeiFGSub.add(this.radRenkei, null);
    this.pnlFGHdSub.add(this.pnlTorihikisakiFGSub, null);
    this.pnlTorihikisakiFGSub.add(this.radKounyusaki, null);
    this.pnlTorihikisakiFGSub.add(this.radTokuisaki, null);
    this.pnlFGHdSub.add(this.btnHyoji, null);
    this.pnlFGHdSub.add(this.btnShinki, null);
    this.pnlFGHdSub.add(this.jLabel7, null);
    this.pnlFGBdSub.add(this.txtHyojiMeisho, null);
    this.pnlFGBdSub.add(this.txtSeishikiMeisho, null);
    this.pnlFGBdSub.add(this.txtNumberKey, null);
    this.pnlFGBdSub.add(this.txtKanaKey, null);
    this.pnlFGBdSub.add(this.txtRomanKey, null);
    this.pnlFGBdSub.add(this.cmbYukoKikan, null);
    this.pnlFGBdSub.add(this.txtKamoku, null);
    this.pnlFGBdSub.add(this.chkHojo, null);
    this.pnlFG.add(this.pnlFGSub, null);
    this.pnlFGSub.add(this.pnlFGBdSub, null);
    this.pnlFGBdSub.add(this.txtseishikimeisho, null);
    this.pnlFGBdSub.add(this.txthyojimeisho, null);
    this.pnlFGBdSub.add(this.txtnumberkey, null);
    this.pnlFGBdSub.add(this.txtkanakey, null);
    this.pnlFGBdSub.add(this.txtromankey, null);
    this.pnlFGBdSub.add(this.cmbyukokikan, null);
    this.pnlFGBdSub.add(this.txtkamoku, null);
    this.pnlFGBdSub.add(this.chkhojo, null);
    this.pnlFGBdSub.add(this.btnSeimeisho, null);
    this.pnlFGBdSub.add(this.btnHyojimeisho, null);
    this.pnlFGBdSub.add(this.btnNumberKey, null);
    this.pnlFGBdSub.add(this.btnKanaKey, null);
    this.pnlFGBdSub.add(this.btnRomanKey, null);
    this.pnlFGBdSub.add(this.btnYukoKikan, null);
    this.pnlFGBdSub.add(this.lblKamoku, null);
    this.pnlFGBdSub.add(this.lblHojo, null);
    this.pnlFGBdSub.add(this.bodyScrollBar, null);
    this.pnlFGBdSub.add(this.lblKensaku, null);
    this.menFile.add(this.meiToroku);
    this.menFile.add(this.meiPrint);
    this.menFile.add(this.meiClose);
    this.jMenuBar1.add(this.menFile);
    this.jMenuBar1.add(this.menEdit);
    this.jMenuBar1.add(this.menHelp);
    this.setJMenuBar(this.jMenuBar1);
    this.menEdit.add(this.meiCopy);
    this.menEdit.add(this.meiTrim);
    this.menEdit.add(this.meiPaste);
    this.menEdit.addSeparator();
    this.menEdit.add(this.meiLineIns);
    this.menEdit.add(this.meiLineDel);
    this.menEdit.add(this.meiTorikeshi);
    this.menHelp.add(this.meiHelp);
    
    // Registers the field group with the row count and the first header and body controls used by
    // the base entry logic.
    setEntryFrmItems(this.pnlFG, MaxMeisai, 1, this.radTokuisaki, this.txtseishikimeisho);
    this.addListeners();
    this.HasPrintLink = true;
    this.pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
    this.pnlFG.setModeSensitive(true);
    // Building the screen must not count as an edit, so the modified flag is cleared after all
    // setup calls.
    this.setModified(false);
  this.setSortButton();
  // The second argument marks the initial choice: `radKoyu` and `radKounyusaki` start selected,
  // and `show` copies these into the saved fields.
  grpRenkei.add(radKoyu, true);
  grpRenkei.add(radRenkei, false);
  grpTorihikisaki.add(radKounyusaki, true);
  grpTorihikisaki.add(radTokuisaki, false);
  }

  /**
   * Sets the title label from the window title before the base class lays out its labels, then
   * applies the master-frame look.
   */
  public void setTitleLabels() {
    this.lblTitle.setText(this.getTitle());
    super.setTitleLabels();
    this.setMstFrame();
  }

  /**
   * Enables F5, F6, F9 and F11 before the base class sets up the remaining function buttons.
   */
  protected void setFunctionButton() {
    this.setEnabledFunctionButton(this.btnF5);
    this.setEnabledFunctionButton(this.btnF6);
    this.setEnabledFunctionButton(this.btnF9);
    this.setEnabledFunctionButton(this.btnF11);
    super.setFunctionButton();
  }

  /**
   * On a close request the window stays open when `assureModify` refuses, because neither
   * `dispose` nor the base handler runs; other window events go to the base class.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.clearSelectedLine();
      if (!this.assureModify()) {
        return;
      }
      this.dispose();
    } else {
      super.processWindowEvent(e);
    }
  }

  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    this.onScrollBarChanged(e);
  }

  /**
   * Register from the menu runs the same path as F8.
   */
  void meiToroku_actionPerformed(ActionEvent e) {
    this.btnF8_actionPerformed(null);
  }

  void meiPrint_actionPerformed(ActionEvent e) {
    this.btnF11_actionPerformed();
  }

  void meiClose_actionPerformed(ActionEvent e) {
    this.btnF12_actionPerformed(null);
  }

  void meiCopy_actionPerformed(ActionEvent e) {
    this.lineCopy(true);
  }

  void meiTrim_actionPerformed(ActionEvent e) {
    this.lineCut(true);
  }

  void meiPaste_actionPerformed(ActionEvent e) {
    this.linePaste(true);
  }

  void meiLineIns_actionPerformed(ActionEvent e) {
    this.btnF2_actionPerformed(null);
  }

  void meiLineDel_actionPerformed(ActionEvent e) {
    this.btnF3_actionPerformed(null);
  }

  void meiTorikeshi_actionPerformed(ActionEvent e) {
    this.btnF7_actionPerformed(null);
  }

  void meiVersion_actionPerformed(ActionEvent e) {
  }

  void meiHelp_actionPerformed(ActionEvent e) {
    this.btnF1_actionPerformed(null);
  }
  
  /**
   * Saves the initial radio choices, fills the grid with blank rows and puts the field group in
   * non-edit mode before the frame becomes visible.
   */
  public void show() {
  	this.svTorihikisaki = this.grpTorihikisaki.getButton();
  	this.svRenkei = this.grpRenkei.getButton();
  	this.dispContents(0);
  	this.pnlFG.changeMode(false, null);
    super.show();
  }
  
  /**
   * Character limits per column: 30 formal name, 16 short name, 9 code, 8 kana, 8 roman.
   */
  public void setMaxKetasu() {
    this.txtSeishikiMeisho.setMaxLen(30);
    this.txtHyojiMeisho.setMaxLen(16);
    this.txtNumberKey.setMaxLen(9);
    this.txtKanaKey.setMaxLen(8);
    this.txtRomanKey.setMaxLen(8);
  }

  /**
   * Redraws all rows from record `TopIndex`; with 10 records and `TopIndex` 4, rows 0-5 show
   * records 4-9 and rows 6-15 each append a new blank record, so the array grows by ten.
   */
  public void dispContents(int TopIndex) {
    // Focus is taken off the grid before rows are overwritten and handed back to the same
    // component after the redraw.
    JComponent CurrentCompo = this.pnlFG.fakeFocusLost();
    this.TopIndex[this.Bodysu] = TopIndex;
    int maxIndex = this.MyArray.getMaxIndex();
    for (int i = 0; i < this.MaxMeisai; i++) {
      int i1 = i + this.TopIndex[this.Bodysu];
      // `maxIndex` is read once before the loop, so records appended inside it do not change which
      // branch later rows take.
      if (i1 < maxIndex) {
        Mst = (CTorihikisakiMst)this.MyArray.get(i1);
        // A blank record stays in `Mst`, which `dispBlankLine` uses for its period combo model.
        if (!Mst.isBlank()) {
          dispLine(i);
        } else {
          dispBlankLine(i);
        }
      } else {
        createNewMst();
        this.MyArray.add(Mst);
        dispBlankLine(i);
      }
    }
    setbodyScrollBar();
    this.pnlFG.fakeFocusGain(CurrentCompo);
  }

  /**
   * Passes the array's current bounds so the base class knows how far the rows may scroll.
   */
  public boolean onBodyEndShori(int direction, int modify) {
    return super.onBodyEndShori(direction, modify, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
  }

  /**
   * Handles ENTER on header buttons: add and display go to their handlers, while the six sort
   * buttons sort only when a list is shown (`IsHyoji`); after a sort, focus follows the record
   * that had it.
   */
  public JComponent onEnteredShori(SyreLiaEvent e) {
    boolean isSort = false;
    CTorihikisakiMst pmst = null;
    // Record index of the focused row, or the top record when no row has focus; example: top 8,
    // row 3 gives 11.
    int tmpix = this.CurrentIndex < 0 ? this.TopIndex[this.Bodysu] : this.TopIndex[this.Bodysu] + this.CurrentIndex;
    // The focused record is captured before sorting so focus can be put back on it afterwards.
    if (this.CurrentIndex >= 0 && this.IsHyoji) {
      pmst = (CTorihikisakiMst)this.MyArray.get(this.CurrentIndex + this.TopIndex[this.Bodysu]);
    }
    if (e.Source == this.btnShinki) {
      btnShinki_entered(e);
    } else if (e.Source == this.btnHyoji) {
      btnHyoji_entered(e);
    } else if (this.IsHyoji & (e.Source == this.btnSeimeisho | e.Source == this.btnHyojimeisho | e.Source == this.btnNumberKey | e.Source == this.btnKanaKey | e.Source == this.btnRomanKey | e.Source == this.btnYukoKikan)) {
      this.isException = false;
      
      try {
      	// The array's current index is set to the focused record before sorting; afterwards
      	// `MyArray.getCurrentIndex()` is mapped back to a screen row.
      	this.MyArray.setCurrentIndex(tmpix);
        if (e.Source == this.btnSeimeisho) {
          btnSeimeisho_entered();
        } else if (e.Source == this.btnHyojimeisho) {
          btnHyojimeisho_entered();
        } else if (e.Source == this.btnNumberKey) {
          btnNumberKey_entered();
        } else if (e.Source == this.btnKanaKey) {
          btnKanaKey_entered();
        } else if (e.Source == this.btnRomanKey) {
          btnRomanKey_entered();
        } else if (e.Source == this.btnYukoKikan) {
          btnYukoKikan_entered();
        }
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
        isSort = false;
        this.isException = true;
        this.NextCompo = this.getCurrentCompo();
      }
		  if(!this.isException) {
		  	// Indicator 1 means the column toggle is now true and 2 means false; the first click
		  	// on a column toggles it to true and shows 1.
		  	if(e.Source == this.btnSeimeisho) {
		  		btnSeimeisho.setSortFlg(this.sortSeimeisho ? 1 : 2);
		  	}else if(e.Source == this.btnHyojimeisho) {
		  		btnHyojimeisho.setSortFlg(this.sortHyojimeisho ? 1 : 2);
		  	}else if(e.Source == this.btnNumberKey) {
		  		btnNumberKey.setSortFlg(this.sortNumberKey ? 1 : 2);
		  	}else if(e.Source == this.btnKanaKey) {
		  		btnKanaKey.setSortFlg(this.sortKanaKey ? 1 : 2);
		  	}else if(e.Source == this.btnRomanKey) {
		  		btnRomanKey.setSortFlg(this.sortRomanKey ? 1 : 2);
		  	}else if(e.Source == this.btnYukoKikan) {
		  		btnYukoKikan.setSortFlg(this.sortKikan ? 1 : 2);
		  	}
		  	isSort = true;
		  }
    }
    if (isSort) {
    	// Clears the indicator of the previously sorted column, if it differs from the one just
    	// set.
    	setClearSortFlg();
      // When there was no focused record, or it is blank, focus goes to the current component
      // instead of tracking a record.
      if (pmst != null && !pmst.isBlank()) {
        this.NextCompo = this.getCurrentCompo(this.getScrIndexReDisp(this.MyArray.getCurrentIndex()));
      } else {
        this.NextCompo = this.getCurrentCompo();
      }
    }
    return super.onEnteredShori(e);
  }  

  /**
   * When an account cell gains focus, `Mst` is pointed at that row's record and a fresh popup list
   * is attached, but only if the account table is non-empty.
   */
  public void onFocusGetShori(SyreLiaEvent e) {
  	super.onFocusGetShori(e);
      if (e.Source == this.txtkamoku) {
        Mst = (CTorihikisakiMst)this.MyArray.get(e.Index + this.TopIndex[this.Bodysu]);
        if (this.KamokuArray != null && this.KamokuArray.getSize() != 0) {
          KamokuPopupList = new CPopupRefSortList(this, KamokuArray,null);
          this.txtkamoku[e.Index].setPopupList(KamokuPopupList);
        }
      }
      this.btnControl();
  }

  /**
   * Writes a confirmed cell into its record; each `check*` method relies on `Mst`, which is set
   * here from the event row.
   */
  public void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    this.MyArray.hello();
    int ix = e.Index + this.TopIndex[this.Bodysu];
    // The record is updated only for a changed value on a focused row.
    if (e.ChangeFlg & this.CurrentIndex >= 0) {
    	this.MyArray.update(ix);
    }
    // `Mst` is null when the event row lies outside the array bounds.
    if (this.MyArray.getMinIndex() <= ix & ix < this.MyArray.getMaxIndex()) {
      Mst = (CTorihikisakiMst)this.MyArray.get(ix);
    } else {
      Mst = null;
    }
    if (e.Source == this.txtseishikimeisho) {
      checkSeimeisho(e);
    } else if (e.Source == this.txthyojimeisho) {
      checkHyojimeisho(e);
    } else if (e.Source == this.txtnumberkey) {
      checkNumberky(e);
    } else if (e.Source == this.txtkanakey) {
      checkKanaky(e);
    } else if (e.Source == this.txtromankey) {
      checkRomanky(e);
    } else if (e.Source == this.txtkamoku) {
      checkKamoku(e);
    } else if (e.Source == this.cmbyukokikan) {
      checkYukokikan(e);
    } else if (e.Source == this.chkhojo) {
      checkHojo(e);
    }
  }

  /**
   * The first body edit sets the modified flag; a change of a header radio button either restores
   * the saved choice or discards the shown list.
   */
  public void onChangedShori(SyreLiaEvent e) {
    if (!this.isModified() & e.Index >= 0) {
      this.setModified(true);
      this.btnControl();
    }
    if (e.Index < 0 &&
      (e.Source == this.radTokuisaki || e.Source == this.radKounyusaki ||
       e.Source == this.radRenkei || e.Source == this.radKoyu)) {
      // If the user keeps unsaved edits, the group is set back to the saved button and focus
      // returns there, so the switch never happened.
      if (!this.assureModify()) {
        if (e.Source == this.radTokuisaki || e.Source == this.radKounyusaki) {
        	this.grpTorihikisaki.setSelected((CAcRadioButton)this.svTorihikisaki);
          ((CAcRadioButton)this.svTorihikisaki).requestFocus();
          return;
        } else if (e.Source == this.radRenkei || e.Source == this.radKoyu) {
        	this.grpRenkei.setSelected((CAcRadioButton)this.svRenkei);
          ((CAcRadioButton)this.svRenkei).requestFocus();
          return;
        }
      }
      // A confirmed switch releases the shown records and clears the grid, because the loaded list
      // belongs to the old choice.
      if (this.IsHyoji) {
        this.releaseLock();
        this.clearScreen();
      }
      this.svTorihikisaki = this.grpTorihikisaki.getButton();
      this.svRenkei = this.grpRenkei.getButton();
    }
  }

  /**
   * Tells the field group which column arrays start and end a row and the lowest record index.
   */
  public void setFieldToPaint() {
    super.setFieldToPaint();
    this.pnlFG.SttCompo = this.txtseishikimeisho;
    this.pnlFG.EndCompo = this.chkhojo;
    this.pnlFG.MinIndex = this.MyArray.getMinIndex();
  }

  /**
   * Hooks used by the base form's copy, cut and paste logic; both take array indices, not screen
   * rows.
   */
  public boolean lineIsBlank(int Index) {
    return ((CTorihikisakiMst)this.MyArray.get(Index)).isBlank();
  }

  public Object getLineObject(int Index) {
    return this.MyArray.get(Index);
  }

  /**
   * Paste hook: inserts the pasted record at `TopIndex + CurrentIndex + pasteIndex`, for example
   * top 4, row 2, paste index 1 gives 7, and ignores entries of any other type.
   */
  public void insertLine(int pasteIndex, CXmlIO[] selLineXmlIO) {
    if (selLineXmlIO[pasteIndex] instanceof CTorihikisakiMst) {
      Mst = (CTorihikisakiMst)selLineXmlIO[pasteIndex];
      this.MyArray.add(this.TopIndex[this.Bodysu] + this.CurrentIndex + pasteIndex, Mst);
      // The period combo model is requested and its result discarded.
      Mst.getYukokikanCM();
      // A pasted record is reset: no sub-account flag, an empty ID and the used flag cleared.
      Mst.HojokamokuKb = false;
      Mst.ID = "";
      Mst.setUsedAllFlg(false);
    } else {
      return;
    }
  }

  /**
   * Removes array entry `lastRow - deletedCount`; for example `lastRow` 10 with 3 deleted removes
   * index 7.
   */
  public void deleteLine(int deletedCount, int lastRow) {
    this.MyArray.remove(lastRow - deletedCount);
  }

  /**
   * Passes the array bounds to the base key handling, then refreshes the enabled state of buttons
   * and menus.
   */
  public void this_keyPressed(KeyEvent e) {
    super.this_keyPressed(e, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
    this.btnControl();
  }

  /**
   * Returns false for the six sort header buttons and true for every other source.
   */
  public boolean isCurrentSet(SyreLiaEvent e) {
    if (e.Source == this.btnSeimeisho || e.Source == this.btnHyojimeisho || e.Source == btnNumberKey || e.Source == btnKanaKey || e.Source == btnRomanKey || e.Source == btnYukoKikan) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * Background reading is stopped and the array released before the frame is disposed.
   */
  public void dispose() {
    this.MyArray.stopReceiving();
    this.MyArray.terminateMst();
    super.dispose();
  }

  /**
   * Insert line; with a real event and Shift held the base handler runs instead, which
   * `btnControl` ties to copy.
   */
  public void btnF2_actionPerformed(ActionEvent e) {
    if (e != null) {
      if (this.IsShiftPressed) {
        super.btnF2_actionPerformed(e);
        return;
      }
    }
    this.clearSelectedLine();
    // Inserts a new blank record at the focused row, pushing later records down, only when a row
    // has focus.
    if (this.CurrentIndex >= 0) {
    	createNewMst();
    	this.MyArray.add(this.TopIndex[this.Bodysu] + this.CurrentIndex, Mst);
    	this.dispContents(this.TopIndex[this.Bodysu]);
      this.setModified(true);
      this.getCurrentCompo().requestFocus();
    }
  }

  /**
   * Delete line; with Shift held the base handler, tied to cut, runs instead; otherwise the
   * focused row's record is removed.
   */
  public void btnF3_actionPerformed(ActionEvent e) {
    if (e != null) {
      if (this.IsShiftPressed) {
        super.btnF3_actionPerformed(e);
        return;
      }
    }
    this.clearSelectedLine();
    this.MyArray.remove(this.TopIndex[this.Bodysu] + this.CurrentIndex);
  	this.dispContents(this.TopIndex[this.Bodysu]);
    this.setModified(true);
    this.getCurrentCompo().requestFocus();
  }

  /**
   * With Shift held the base handler, tied to paste, runs; otherwise the base F4 runs first, and
   * on an editable account cell the popup is closed and the account tree opens.
   */
  public void btnF4_actionPerformed(ActionEvent e) {
    if (e != null) {
      if (this.IsShiftPressed) {
        super.btnF4_actionPerformed(e);
        return;
      }
    }
    this.clearSelectedLine();
    super.btnF4_actionPerformed(e);
    if (this.CurrentField == this.txtkamoku && this.txtkamoku[this.CurrentIndex].getAcEditable()) {
      if (this.KamokuPopupList != null) {
        this.KamokuPopupList.close();
      }
      ShowTree();
    }
  }

  /**
   * Cancel: after the unsaved-edit check, releases the records and clears the grid back to its
   * start state.
   */
  public void btnF7_actionPerformed(ActionEvent e) {
    this.clearSelectedLine();
    if (!this.assureModify()) {
      this.getCurrentCompo().requestFocus();
      return;
    }
    this.releaseLock();
    this.clearScreen();
  }

  /**
   * Register: confirms the cell being edited, validates every line, asks for confirmation and
   * writes all records in a wait thread.
   */
  public void btnF8_actionPerformed(ActionEvent e) {
    this.clearSelectedLine();
    JComponent currentCompo = this.getCurrentCompo(this.CurrentIndex);
    // When the focused cell is a checked sub-account box, focus is moved to the row's first column
    // and `CurrentField` set to match; otherwise focus is requested on the current cell.
    if (currentCompo == this.chkhojo[this.CurrentIndex]) {
      if (((CAcCheckBox)currentCompo).isSelected()) {
        this.txtseishikimeisho[this.CurrentIndex].requestFocus();
        this.CurrentField = this.txtseishikimeisho;
      } else {
        currentCompo.requestFocus();
      }
    } else {
      currentCompo.requestFocus();
    }
    if (!this.finalCheck()) {
      return;
    }
    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
      this.getCurrentCompo().requestFocus();
      return;
    }
    // The worker thread reports failure only through `CatchEx`, which is cleared first and read
    // after `go()` returns.
    this.CatchEx = null;
    this.setWaitCursor();

    CAcWait Threadwait = new CAcWait(this, CMessages.getMessage(58), null) {
      public void execute() {
        try {
          MyArray.update();
        } catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    };
    Threadwait.go();
    // On failure the modified flag stays set, so the edits remain and can be registered again.
    if (this.CatchEx != null) {
      this.setNormalCursor();
      CMsgBox.show(this.getFrame(), this.CatchEx);
      return;
    }
    this.setNormalCursor();
    this.setModified(false);
    // After a save, the current account values become the saved baseline that `dispLine` uses to
    // lock accounts.
    this.upDateKamokuMoto();
		this.dispContents(this.TopIndex[this.Bodysu]);
  }
  /**
   * Copies each record's account ID and sub-account flag into its `Moto*` fields, over the whole
   * index range including blank rows.
   */
  private void upDateKamokuMoto(){
  	int min = MyArray.getMinIndex();
  	int max = MyArray.getMaxIndex();
  	CTorihikisakiMst mst;
  	for(int i = min;i < max;i++){
  		mst = (CTorihikisakiMst)MyArray.get(i);
  		mst.MotoKamokuID = mst.KamokuID;
  		mst.MotoHojokamokuKb = mst.HojokamokuKb;
  	}
  }
  /**
   * Opens the print form named by the class string.
   */
  public void btnF11_actionPerformed() {
    super.runPrintFrm("LandeTro.CPIchiranHyoTorihikisakiMstFrm");
  }

  /**
   * Close: disposes the frame only when `assureModify` allows it; otherwise focus returns to the
   * grid.
   */
  public void btnF12_actionPerformed(ActionEvent e) {
    this.clearSelectedLine();
    if (!this.assureModify()) {
      this.getCurrentCompo().requestFocus();
      return;
    } else {
      this.dispose();
    }
  }

  /**
   * Replaces `Mst` with a new record whose text fields are empty and whose account is null.
   */
  private void createNewMst() {
  	Mst = new CTorihikisakiMst();
    Mst.SeishikiMeisho = "";
    Mst.HyojiMeisho = "";
    Mst.NumberKey = "";
    Mst.KanaKey = "";
    Mst.RomanKey = "";
    Mst.KamokuID = "";
    Mst.Kamoku = null;
  }

  /**
   * Fills screen row i from `Mst` and sets which cells may be edited.
   */
  private void dispLine(int i) {
	this.txtseishikimeisho[i].setText(Mst.SeishikiMeisho);
	this.txthyojimeisho[i].setText(Mst.HyojiMeisho);
    this.txtnumberkey[i].setText(Mst.NumberKey);
    this.txtkanakey[i].setText(Mst.KanaKey);
    this.txtromankey[i].setText(Mst.RomanKey);
	this.cmbyukokikan[i].setModel(Mst.getYukokikanCM());
	this.chkhojo[i].setSelected(Mst.HojokamokuKb);
	if (Mst.Kamoku != null) {
	  this.txtkamoku[i].setText(Mst.Kamoku.HyojiMeisho);
	  this.txtkamoku[i].setRefRec(Mst.Kamoku);
	  // Once a record has been saved with the sub-account flag, both its account and flag are
	  // read-only and drawn in read-mode colour.
	  if(Mst.MotoHojokamokuKb) {
	    this.chkhojo[i].setAcEditable(false);
	    this.chkhojo[i].setEnabled(false);
	    this.txtkamoku[i].setAcEditable(false);
	    this.txtkamoku[i].setForeground(CAcConstant.COLOR_RMODECHAR);
	  } else {
	    // Otherwise the flag box is editable only when the chosen account has sub-accounts.
	    this.chkhojo[i].setAcEditable(Mst.Kamoku.hasHojokamoku());
	    this.chkhojo[i].setEnabled(Mst.Kamoku.hasHojokamoku());
	    this.txtkamoku[i].setAcEditable(true);
	    this.txtkamoku[i].setForeground(CAcConstant.COLOR_MMODECHAR);
	  }
	} else {
	  // With no account the box is locked and the account cell stays editable.
	  this.txtkamoku[i].setText("");
	  this.txtkamoku[i].setRefRec(null);  
	  this.chkhojo[i].setAcEditable(false);
	  this.chkhojo[i].setEnabled(false);
	  this.txtkamoku[i].setAcEditable(true);
	  this.txtkamoku[i].setForeground(CAcConstant.COLOR_MMODECHAR);
	}
	// The code column follows the saved link choice, not the live radio button.
	if(svRenkei == radRenkei) {
	  // only newly inserted lines may edit the code when linked
	  if(Mst.getStatus() == CAcRec.NEW){
	    this.txtnumberkey[i].setAcEditable(true);
        this.txtnumberkey[i].setForeground(CAcConstant.COLOR_MMODECHAR);
	  }else{
	    this.txtnumberkey[i].setAcEditable(false);
        this.txtnumberkey[i].setForeground(CAcConstant.COLOR_RMODECHAR);
	  }
    } else {
      this.txtnumberkey[i].setAcEditable(true);
      this.txtnumberkey[i].setForeground(CAcConstant.COLOR_MMODECHAR);
	}
  }

  /**
   * Clears row i, leaving its account and code cells editable and the sub-account box locked;
   * `Mst` must already be the row's record for the period combo model.
   */
  private void dispBlankLine(int i) {
  	this.txtseishikimeisho[i].setText("");
    this.txthyojimeisho[i].setText("");
    this.txtnumberkey[i].setText("");
    this.txtkanakey[i].setText("");
    this.txtromankey[i].setText("");
    this.cmbyukokikan[i].setModel(Mst.getYukokikanCM());
    this.txtkamoku[i].setText("");
    this.txtkamoku[i].setRefRec(null);
    this.chkhojo[i].setSelected(false);
    this.txtnumberkey[i].setAcEditable(true);
    this.chkhojo[i].setAcEditable(false);
    this.chkhojo[i].setEnabled(false);
    this.txtkamoku[i].setAcEditable(true);
    this.txtkamoku[i].setForeground(CAcConstant.COLOR_MMODECHAR);
    this.txtnumberkey[i].setForeground(CAcConstant.COLOR_MMODECHAR);
  }

  /**
   * Value is the top record, extent the row count; with min 0 and max 40 the top can range over
   * 0-24.
   */
  private void setbodyScrollBar() {
    this.bodyScrollBar.setValues(this.TopIndex[this.Bodysu], this.MaxMeisai, this.MyArray.getMinIndex(), this.MyArray.getMaxIndex());
  }

  /**
   * A blank formal name shows the required-field message and stores an empty string; otherwise the
   * right-trimmed text is stored.
   */
  private void checkSeimeisho(SyreLiaEvent e) {
    if (CSjis.AcTrim(this.txtseishikimeisho[e.Index].getText()).equals("")) {
      this.setErrMsgLabel(this.txtseishikimeisho[e.Index], CMessages.getMessage(7));
      Mst.SeishikiMeisho = "";
    } else {
      Mst.SeishikiMeisho = CSjis.AcRightTrim(this.txtseishikimeisho[e.Index].getText());
    }
    // When the short name is still empty it is filled from the formal name; for example "ABC
    // Trading  " stores "ABC Trading" in both.
    if (CSjis.AcTrim(this.txthyojimeisho[e.Index].getText()).equals("")) {
      this.txthyojimeisho[e.Index].setText(Mst.SeishikiMeisho);
      Mst.HyojiMeisho = this.txthyojimeisho[e.Index].getText();
    }
  }

  private void checkHyojimeisho(SyreLiaEvent e) {
    if (CSjis.AcTrim(this.txthyojimeisho[e.Index].getText()).equals("")) {
      this.setErrMsgLabel(this.txthyojimeisho[e.Index], CMessages.getMessage(7));
      Mst.HyojiMeisho = "";
    } else {
      Mst.HyojiMeisho = CSjis.AcRightTrim(this.txthyojimeisho[e.Index].getText());
    }
  }

  /**
   * In linked mode the code is required, parsed with `Long.parseLong`, which throws on text that
   * is not a plain integer, and re-formatted with `CCmConstant.format(9, ...)`; a result shorter
   * than 9 bytes shows the length message.
   */
  private void checkNumberky(SyreLiaEvent e) {
    String tempText = "";
    if(grpRenkei.getButton() == radRenkei){
      tempText = CSjis.AcTrim(this.txtnumberkey[e.Index].getText());
      if (tempText.equals("")) {
        this.setErrMsgLabel(this.txtnumberkey[e.Index], CMessages.getMessage(7));
      } else {
        tempText = CCmConstant.format(9, Long.parseLong(tempText));
        this.txtnumberkey[e.Index].setText(tempText);
        if (CSjis.lengthSJis(tempText) < 9) {
          this.setErrMsgLabel(this.txtnumberkey[e.Index], CMessages.getMessage(26));
        }
      }
    }
    // The cell text, right-trimmed, is stored in both modes, including after an error message.
    Mst.NumberKey = CSjis.AcRightTrim(this.txtnumberkey[e.Index].getText());
  }

  /**
   * Whitespace-only kana or roman text is stored as an empty string rather than as the spaces
   * typed.
   */
  private void checkKanaky(SyreLiaEvent e) {
    if (CSjis.AcTrim(this.txtkanakey[e.Index].getText()).equals("")) {
      Mst.KanaKey = "";
    } else {
      Mst.KanaKey = CSjis.AcRightTrim(this.txtkanakey[e.Index].getText());
    }
  }

  private void checkRomanky(SyreLiaEvent e) {
    if (CSjis.AcTrim(this.txtromankey[e.Index].getText()).equals("")) {
      Mst.RomanKey = "";
    } else {
      Mst.RomanKey = CSjis.AcRightTrim(this.txtromankey[e.Index].getText());
    }
  }

  /**
   * The record's account follows the cell's reference record on every confirm; the flag box is
   * reset only when the value changed.
   */
  private void checkKamoku(SyreLiaEvent e) {
    CKamokuRec tmpKamoku = (CKamokuRec)this.txtkamoku[e.Index].getRefRec();
      if (tmpKamoku != null) {
        Mst.KamokuID = tmpKamoku.ID;
        Mst.Kamoku = tmpKamoku;
      } else {
        Mst.KamokuID = "";
        Mst.Kamoku = null;
      }
    if (e.ChangeFlg) {
      if(tmpKamoku != null){
        boolean ho = tmpKamoku.hasHojokamoku();
        this.chkhojo[e.Index].setAcEditable(ho);
        this.chkhojo[e.Index].setEnabled(ho);
        // An account without sub-accounts cannot carry the flag, so the box is unchecked and the
        // record flag cleared.
        if(!ho) {
          this.chkhojo[e.Index].setSelected(ho);
          Mst.HojokamokuKb = ho;
        }
      }else{
        this.chkhojo[e.Index].setSelected(false);
        Mst.HojokamokuKb = false;
        this.chkhojo[e.Index].setAcEditable(false);
        this.chkhojo[e.Index].setEnabled(false);
      }
    }
    // When the flag box is locked, the account cell is the last editable cell of the row, so ENTER
    // on the bottom row scrolls down one record and targets the bottom row's first column.
    if (!this.chkhojo[e.Index].getAcEditable()) {
      if (e.Command.equals("ENTER") & e.Source == this.txtkamoku) {
        if (e.Index == this.MaxMeisai - 1) {
          this.dispContents(this.TopIndex[this.Bodysu] + 1);
          this.NextCompo = this.txtseishikimeisho[this.MaxMeisai - 1];
        }
      }
    }
  }

  /**
   * ENTER on the period of the bottom row scrolls by one when the account cell cannot be edited.
   */
  private void checkYukokikan(SyreLiaEvent e) {
    if (e.Command.equals("ENTER") & (e.Index == this.MaxMeisai - 1) && !this.txtkamoku[e.Index].getAcEditable()) {
      this.dispContents(this.TopIndex[this.Bodysu] + 1);
      this.NextCompo = this.txtseishikimeisho[this.MaxMeisai - 1];
    }
  }

  /**
   * Stores the box state, and ENTER on the bottom row's box scrolls by one, with focus aimed at
   * that row's first column.
   */
  private void checkHojo(SyreLiaEvent e) {
    Mst.HojokamokuKb = this.chkhojo[e.Index].isSelected();
    if (e.Command.equals("ENTER") & e.Source == this.chkhojo) {
      if (e.Index == this.MaxMeisai - 1) {
        this.dispContents(this.TopIndex[this.Bodysu] + 1);
        this.NextCompo = this.txtseishikimeisho[this.MaxMeisai - 1];
      }
    }
  }


  /**
   * Link mode code for the read calls: 8 when `radKoyu` is chosen, 4 otherwise.
   */
  private int getRenkei() {
    return grpRenkei.getButton() == radKoyu ? 8 : 4;
  }

  /**
   * Target code for the read calls: 1 for `radKounyusaki`, 0 for `radTokuisaki`, -1 when neither
   * is selected.
   */
  private int getTaisho() {
  	int ret = -1;
    if (grpTorihikisaki.getButton() == radKounyusaki) {
      ret = 1;
    } else if (grpTorihikisaki.getButton() == radTokuisaki) {
      ret = 0;
    }
    return ret;
  }
    
  /**
   * Starts a new-entry session: after the unsaved check, the array is prepared empty with the
   * chosen modes between the thread start and end markers.
   */
  private void btnShinki_entered(SyreLiaEvent e) {
    if (!this.assureModify()) {
      this.NextCompo = this.btnHyoji;
      return;
    }
    this.releaseLock();

    this.setStartThread();
    try {
      this.MyArray.readNothing(getRenkei(), getTaisho());
    } catch (CAcException ex) {
      setEndThread();
      CMsgBox.show(this, ex);
      this.NextCompo = this.btnShinki;
      return;
    }
    this.setEndThread();

    // Entry mode and edit mode are switched on, the grid redrawn from the lowest index and the
    // header buttons disabled until cancel.
    this.IsHyoji = true;
    this.ExecMode = MODE_NEW;
    this.pnlFG.changeMode(true, null);
    this.dispContents(this.MyArray.getMinIndex());
		this.clearSort();
    this.NextCompo = this.txtseishikimeisho[this.TopIndex[this.Bodysu]];
    this.setEnabledHeaderBtn(false);
    this.setModified(false);
  }

  /**
   * Display reads the list only after the unsaved-edit check passes; otherwise focus goes back to
   * the display button.
   */
  private void btnHyoji_entered(SyreLiaEvent e) {
    if (!this.assureModify()) {
      this.NextCompo = this.btnHyoji;
      return;
    }
    this.readMyArrayfromSvr();
  }

  /**
   * Background reads call `onRead` as records arrive and `onClosed` when they finish, so the
   * scroll range grows while the user already sees the first page.
   */
  private void myArrayListenerShori() {
    this.MyArray.addEventListener(new IThreadListener() {
      public void onRead(int cntRead) {
        bodyScrollBar.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(), MyArray.getMaxIndex());
      }

      public void onClosed(CAcException ex) {
        bodyScrollBar.setValues(TopIndex[Bodysu],MaxMeisai,MyArray.getMinIndex(), MyArray.getMaxIndex());
        setEndThread(ex);
      }
    });
  }

  /**
   * Set from the worker thread in `readMyArrayfromSvr` and read after the wait ends.
   */
  int cntRead = 0;
  /**
   * Reads the chosen list from the server, passing `MaxMeisai` to `read`, and shows the first
   * page, padding it with blank records.
   */
  private void readMyArrayfromSvr() {
    this.txtseishikimeisho[this.TopIndex[this.Bodysu]].requestFocus();
    this.releaseLock();
    this.CatchEx = null;

    this.cntRead = 0;
    this.setStartThread();
    CAcWait Threadwait = new CAcWait(this, CMessages.getMessage(57), null) {
      public void execute() {
        try {
          cntRead = MyArray.read(getRenkei(), getTaisho(), MaxMeisai);
        } catch (CAcException ex) {
          CatchEx = ex;
        }
      }
    };
    Threadwait.go();
    if (this.CatchEx != null) {
      this.setEndThread();
      CMsgBox.show(this.getFrame(), this.CatchEx);
      this.NextCompo = this.txtseishikimeisho[this.TopIndex[this.Bodysu]];
      return;
    }
    // If the array is still receiving further records, reading mode is entered instead of ending
    // the thread state.
    if (!this.MyArray.isReceiving()) {
      this.setEndThread();
    } else {
      this.setEndReading();
    }
    this.IsHyoji = true;
    this.ExecMode = MODE_MODIFY;
    // A read count of zero or less shows a message, but the grid is still switched to edit mode
    // and padded with blank rows.
    if (this.cntRead <= 0) {
      CMsgBox.show(this, 4194339, "", "CMstTorihikisakiFrm");
    }
    this.pnlFG.changeMode(true, null);
    int maxIndex = this.MyArray.getMaxIndex();
    int minIndex = this.MyArray.getMinIndex();
    // The page ends at index `MaxMeisai` at most; with min 0 and 40 records, rows 0-15 show
    // records 0-15.
    if (maxIndex >= this.MaxMeisai) {
      maxIndex = this.MaxMeisai;
    }
    this.TopIndex[this.Bodysu] = minIndex;
    int n = 0;
    for (int i = minIndex; i < maxIndex; i++) {
      Mst = (CTorihikisakiMst)this.MyArray.get(i);
      dispLine(n++);
    }
    // Remaining rows get new blank records appended, so the grid always has a record behind each
    // row.
    while (n < this.MaxMeisai) {
      createNewMst();
      MyArray.add(Mst);
      dispBlankLine(n++);
    }
    setbodyScrollBar();
    this.clearSort();
    this.NextCompo = this.txtseishikimeisho[this.TopIndex[this.Bodysu]];
    this.setEnabledHeaderBtn(false);
    this.setModified(false);
    this.btnControl();
  }

  /**
   * Enables or disables the display and add buttons together.
   */
  private void setEnabledHeaderBtn(boolean b) {
    this.btnHyoji.setEnabled(b);
    this.btnShinki.setEnabled(b);
  }

  /**
   * Checks one record and reports only the first failure, in this order: formal name, short name,
   * sub-account flag without account, then the code in linked mode; focus moves to the failing
   * cell's screen row.
   */
  private boolean lineIsErr(int Index) {
    boolean ErrSeisiki = false;
    boolean ErrHYoji = false;
    boolean ErrNumber = false;
    boolean ErrKamoku = false;
    boolean ErrOther = false;
    int errmsgKubun = 0;
    int errmsgNumber = 0;
    CTorihikisakiMst tmpMst = (CTorihikisakiMst)this.MyArray.get(Index);
    if (tmpMst.SeishikiMeisho == null || CSjis.AcTrim(tmpMst.SeishikiMeisho).equals("")) {
      ErrSeisiki = true;
      int i2 = this.getScrIndexReDisp(Index);
      this.txtseishikimeisho[i2].requestFocus();
      errmsgKubun = 7;
      errmsgNumber = 16;
    } else if (tmpMst.HyojiMeisho == null || CSjis.AcTrim(tmpMst.HyojiMeisho).equals("")) {
      ErrHYoji = true;
      int i2 = this.getScrIndexReDisp(Index);
      this.txthyojimeisho[i2].requestFocus();
      errmsgKubun = 7;
      errmsgNumber = 17;
    } else if (tmpMst.HojokamokuKb & tmpMst.Kamoku == null) {
      ErrKamoku = true;
      int i2 = this.getScrIndexReDisp(Index);
      this.txtkamoku[i2].requestFocus();
      errmsgKubun = 7;
      errmsgNumber = 10;
    } else if (grpRenkei.getButton() == radRenkei) {
      if (tmpMst.NumberKey == null || CSjis.AcTrim(tmpMst.NumberKey).equals("")) {
        ErrNumber = true;
        errmsgKubun = 7;
        errmsgNumber = 19;
      } else {
        // A non-empty code shorter than 9 bytes uses message 26 with no detail text.
        if (CSjis.lengthSJis(tmpMst.NumberKey) < 9) {
          ErrNumber = true;
          errmsgKubun = 26;
        }
      }
      if(ErrNumber) {
        int i2 = this.getScrIndexReDisp(Index);
        this.txtnumberkey[i2].requestFocus();
      }
    }
    String errmsgdetail = errmsgNumber > 0 ? CMessages.getMessage(errmsgNumber) : "";
    if (errmsgKubun != 0) {
      CMsgBox.show(this, errmsgKubun, errmsgdetail, "CMstTorihikisakiFrm");
    }
    // Returns true when any check failed; the message has already been shown.
    return ErrSeisiki | ErrHYoji | ErrNumber | ErrKamoku | ErrOther;
  }

  /**
   * Delete is allowed only for a focused row inside the array bounds whose record permits
   * deletion.
   */
  protected boolean islocalF3enabled() {
    int ix = this.TopIndex[this.Bodysu] + this.CurrentIndex;
    if (this.MyArray != null && this.MyArray.getMinIndex() <= ix && ix < this.MyArray.getMaxIndex()) {
      return ((CTorihikisakiMst)this.MyArray.get(ix)).canDelete();
    }
    return false;
  }

  /**
   * Cut is allowed when the record at the array index permits deletion.
   */
  protected boolean canTrimLine(int Index) {
    if (((CTorihikisakiMst)this.MyArray.get(Index)).canDelete()) {
      return true;
    }
    return false;
  }

  /**
   * Syncs function buttons and menu items; with Shift held F2, F3 and F4 mirror copy, cut and
   * paste, otherwise they follow the line-edit rules.
   */
  protected void btnControl() {
    this.meiCopy.setEnabled(this.isCopyEnabled());
    this.meiPaste.setEnabled(this.isPasteEnabled());
    this.meiTrim.setEnabled(this.isCutEnabled());
    if (this.IsShiftPressed) {
      this.btnF2.setEnabled(this.meiCopy.isEnabled());
      this.btnF3.setEnabled(this.meiTrim.isEnabled());
      this.btnF4.setEnabled(this.meiPaste.isEnabled());
      this.setBackSideFunctionVisible();
    } else {
      this.btnF2.setEnabled(this.isF2enabled());
      this.btnF3.setEnabled(this.isF3enabled());
      this.btnF4.setEnabled(this.isF4enabled());
    }
    this.meiLineIns.setEnabled(this.btnF2.isEnabled());
    this.meiLineDel.setEnabled(this.btnF3.isEnabled());
    this.btnF7.setEnabled(this.isF7enabled());
    this.meiTorikeshi.setEnabled(this.btnF7.isEnabled());
    this.btnF8.setEnabled(this.isF8enabled());
    this.meiToroku.setEnabled(this.btnF8.isEnabled());
  }

  /**
   * Resets every sort toggle and the sort code, then clears the indicator of the column last
   * drawn.
   */
  private void clearSort() {
    this.sortType = -1;
    this.sortSeimeisho = false;
    this.sortHyojimeisho = false;
    this.sortNumberKey = false;
    this.sortKanaKey = false;
    this.sortRomanKey = false;
    this.sortKikan = false;
    this.setClearSortFlg();
  }


  /**
   * Returns true when the account table filtered to the given date range has at least one entry.
   */
  private boolean isKamokuArray(CDateRange refRange) {
    CRefArray validArray = CRefTables.getValidArray(CRefTables.getKamoku(), refRange);
    boolean bRet = false;
    if (validArray != null && validArray.getSize() > 0) {
      bRet = true;
    }
    return bRet;
  }

  /**
   * Gives all six sort header buttons the same indicator colours and sizes.
   */
  private void setSortButton() {
    this.btnSeimeisho.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
    							   CAcConstantMst.COLOR_PNL1,
    	       					   9, 7, 7);
    this.btnHyojimeisho.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
    							   CAcConstantMst.COLOR_PNL1,
    	       					   9, 7, 7);
    this.btnNumberKey.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
    							   CAcConstantMst.COLOR_PNL1,
    	       					   9, 7, 7);
    this.btnKanaKey.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
    							   CAcConstantMst.COLOR_PNL1,
    	       					   9, 7, 7);
    this.btnRomanKey.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
    							   CAcConstantMst.COLOR_PNL1,
    	       					   9, 7, 7);
    this.btnYukoKikan.setSort(CAcConstantMst.COLOR_SORTEDGE1, CAcConstantMst.COLOR_SORTEDGE2,
    							   CAcConstantMst.COLOR_PNL1,
    	       					   9, 7, 7);
  }

  /**
   * Sets IME mode 3 on the account cells.
   */
  public void setImeModeOfFields(CEntryCommonSetting Compos) {
    Compos.setImeMode(3, this.txtkamoku);
  }

  /**
   * Each sort handler flips its column toggle first, then sorts by the matching column code;
   * failures propagate to `onEnteredShori`.
   */
  private void btnSeimeisho_entered() throws CAcException {
    this.sortSeimeisho = !this.sortSeimeisho;
    try {
      this.sortDisp(5, this.sortSeimeisho);
    } catch (CAcException ex) {
      throw ex;
    }
  }

  private void btnHyojimeisho_entered() throws CAcException {
    this.sortHyojimeisho = !this.sortHyojimeisho;
    try {
      this.sortDisp(3, this.sortHyojimeisho);
    } catch (CAcException ex) {
      throw ex;
    }
  }

  private void btnNumberKey_entered() throws CAcException {
    this.sortNumberKey = !this.sortNumberKey;
    try {
    	this.sortDisp(0, this.sortNumberKey);
    } catch (CAcException ex) {
      throw ex;
    }
  }

  private void btnKanaKey_entered() throws CAcException {
    this.sortKanaKey = !this.sortKanaKey;
    try {
      this.sortDisp(2, this.sortKanaKey);
    } catch (CAcException ex) {
      throw ex;
    }
  }
  private void btnRomanKey_entered() throws CAcException {
    this.sortRomanKey = !this.sortRomanKey;
    try {
      this.sortDisp(1, this.sortRomanKey);
    } catch (CAcException ex) {
      throw ex;
    }
  }

  private void btnYukoKikan_entered() throws CAcException {
    this.sortKikan = !this.sortKikan;
    try {
      this.sortDisp(4, this.sortKikan);
    } catch (CAcException ex) {
      throw ex;
    }
  }
  
  /**
   * Makes `pSortType` the active sort and keeps only its toggle, so returning to an earlier column
   * starts again from true; example: kana true, then code, then kana again gives kana true.
   */
  private void sortDisp(int pSortType, boolean pSort) throws CAcException {
  	this.sortType = pSortType;
  	this.sortSeimeisho = this.sortType == 5 ? this.sortSeimeisho : false;
  	this.sortHyojimeisho = this.sortType == 3 ? this.sortHyojimeisho : false;
  	this.sortNumberKey = this.sortType == 0 ? this.sortNumberKey : false;
  	this.sortKanaKey = this.sortType == 2 ? this.sortKanaKey : false;
  	this.sortRomanKey = this.sortType == 1 ? this.sortRomanKey : false;
  	this.sortKikan = this.sortType == 4 ? this.sortKikan : false;
    try {
      this.MyArray.sort(pSortType, pSort);
    } catch (CAcException ex) {
    	this.clearSort();
      throw ex;
    }
    // Redraws from the same top record, so the visible window stays in place over the reordered
    // list.
    this.dispContents(this.TopIndex[this.Bodysu]);
  }
  
  /**
   * When the active column changed, the old column's indicator is reset to 0 and the new code
   * remembered; example: shown 2, active 0 clears the kana indicator and stores 0.
   */
  private void setClearSortFlg() {
  	if(this.svSortType != this.sortType) {
  		switch(this.svSortType) {
  			case 5:
  				this.btnSeimeisho.setSortFlg(0);
  				break;
  			case 3:
  				this.btnHyojimeisho.setSortFlg(0);
  				break;
  			case 0:
  				this.btnNumberKey.setSortFlg(0);
  				break;
  			case 2:
  				this.btnKanaKey.setSortFlg(0);
  				break;
  			case 1:
  				this.btnRomanKey.setSortFlg(0);
  				break;
  			case 4:
  				this.btnYukoKikan.setSortFlg(0);
  				break;
  			default:
  				break;
  		}
  		this.svSortType = this.sortType;
  	}
  }
  
  /**
   * Stops background reading before clearing the array; returns false and shows the message if
   * clearing fails.
   */
  private boolean releaseLock() {
    this.MyArray.stopReceiving();
    try {
      this.MyArray.clearAll();
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
      return false;
    }
    return true;
  }

  /**
   * Returns the form to its start state: empty grid of blank rows, non-edit mode, no sort, header
   * buttons enabled and focus on the first link radio button.
   */
  private void clearScreen() {
    this.clearSelectedLine();
    // 入力中の行は消す前に離れる（消した後の確定は行のレコードを持たない）
    this.pnlFG.fakeFocusLost();
  	try {
  		this.MyArray.clearAll();
  	} catch (CAcException ex) {
  		CMsgBox.show(this, ex);
  	}
    // The grid is redrawn even after a clear failure, filling it with blank records.
    this.dispContents(0);
    this.pnlFG.changeMode(false, null);
    this.setModified(false);
  	this.ExecMode = MODE_MODIFY;
  	this.IsHyoji = false;
  	this.clearSort();
  	this.setEnabledHeaderBtn(true);
    this.radKoyu.requestFocus();
  }
  
  /**
   * Validates before saving in three passes: each non-blank line via `lineIsErr`, then in linked
   * mode duplicate codes among new records, then the array's own uniqueness check; the first
   * failure stops it.
   */
  private boolean finalCheck() {
    int min = this.MyArray.getMinIndex();
    int max = this.MyArray.getMaxIndex();
    
    for (int i = min; i < max; i++) {
      Mst = (CTorihikisakiMst)this.MyArray.get(i);
      if (!lineIsBlank(i)) {
        if (lineIsErr(i)) {
          return false;
        }
      }
    }
    boolean ret = true;
    if(this.svRenkei != radRenkei) return ret;    
    // codes of newly inserted lines must not duplicate other lines
    for (int i = min; i < max; i++) {
      Mst = (CTorihikisakiMst)this.MyArray.get(i);
      if (Mst != null && Mst.NumberKey != null && Mst.getStatus() == CAcRec.NEW) {
        int l = -1;
        for (int k = min; (k < max) & ret; k++) {
          if (k != i) {
            if (!lineIsBlank(k) ) {
              if (Mst.NumberKey.equals(((CTorihikisakiMst)this.MyArray.get(k)).NumberKey)) {
                ret = false;
              }
            }
          }
        }
        if (!ret) {
        	int i2 = this.getScrIndexReDisp(i);
          this.txtnumberkey[i2].requestFocus();
          CMsgBox.show(this, 20971544, "" , "CMstTorihikisakiFrm");
          return ret;
        }
      }
    }
    // `checkUniqueID` returns the failing array indices; the first one gets focus and message 25.
    int [] errIndex = null;    
    try {
      errIndex = this.MyArray.checkUniqueID();
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
      return false;
    }
    if(errIndex != null && errIndex.length > 0) {
      int i2 = this.getScrIndexReDisp(errIndex[0]);
      this.txtnumberkey[i2].requestFocus(); 
      CMsgBox.show(this, 25, "", "CMstTorihikisakiFrm");
      return false;
    }
    return true;
  }

  /**
   * Opens the account tree for the focused row and reads the selection from the dialog after
   * `Show()` returns; with no selection only focus is restored.
   */
  private void ShowTree() {
    Mst = (CTorihikisakiMst)this.MyArray.get(this.CurrentIndex + this.TopIndex[this.Bodysu]);
      CHKamokuTreeDlg dlg = new CHKamokuTreeDlg(this, txtkamoku[this.CurrentIndex], null, (short) 2);
      dlg.KamokuRec = (CKamokuRec)this.txtkamoku[this.CurrentIndex].getRefRec();
      dlg.Show();
      CKamokuRec selectedele = dlg.KamokuRec;
      if(selectedele != null) {
        // The new account is put in the cell between fake focus gain and loss, with the popup flag
        // set only around `setText`.
        this.pnlFG.fakeFocusGain(this.txtkamoku[this.CurrentIndex]);
        this.txtkamoku[this.CurrentIndex].setAtSetTextByPopup(true);
        this.txtkamoku[this.CurrentIndex].setText(selectedele.HyojiMeisho);
        this.txtkamoku[this.CurrentIndex].setAtSetTextByPopup(false);
        this.txtkamoku[this.CurrentIndex].setRefRec(selectedele);
        this.pnlFG.fakeFocusLost();
      }
    this.getCurrentCompo().requestFocus();
  }
  /**
   * Builds the selection info for printing from the target group index: 0 gives "1", 1 gives "0",
   * 2 gives "2", and any other index gives an empty string.
   */
  private void setSelInfo() {
  	this.MySelInfo = new CSelInfo();
  	CSelTorihikisaki Element = new CSelTorihikisaki();
  	String str = "";
  	switch (this.grpTorihikisaki.getIndex()) {
  		case 0 :
	  		str = String.valueOf(1);
  			break;
  		case 1 :
		  	str = String.valueOf(0);
  			break;
  		case 2 :
  			str = String.valueOf(2);
  			break;
  	}
  	Element.add(str);
  	this.MySelInfo.SelElements.add(Element);
  }
  /**
   * Selection info is rebuilt on every call, so it reflects the current radio choice.
   */
  protected CCmSelInfo getSelInfo() {
  	setSelInfo();
  	return super.getSelInfo();
  }
  
  protected long getMyHelpTopic() {
    return 10070202;
  }
}
