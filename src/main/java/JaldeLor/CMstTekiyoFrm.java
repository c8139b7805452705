/*
 * Provides a Swing entry screen for maintaining CTekiyoMst records, shown 24 at a time in a grid
 * with a sum-bumon filter in the header, column-sort header buttons, a scroll bar and function-key
 * and menu commands. The 表示 button reads records into MyArray on a CAcWait worker, and 追加 starts
 * from an empty array. The screen is padded with blank records so every visible row has a record
 * behind it. Edits are written into the shared Mst record and pushed back with
 * MyArray.update(index). Saving checks every non-blank record with lineIsErr before
 * MyArray.update() runs on a worker. The header codes saved by saveHdSumBumon drive the record
 * filter, the hojo popups and the validation.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CHojokamokuRec;
import AcData.CInputRestrict;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CRefTree;
import AcData.CSelInfo;
import AcData.MstRec.CTekiyoMst;
import AcData.SelElement.CSelSumBumonEnum;

import SyreLia.CEntryCommonSetting;
import SyreLia.CHKamokuTreeDlg;
import SyreLia.CSumBumonTreeDlg;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CJalneNexRec;
import CmData.CDateRange;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.awt.Color;
import java.awt.Dimension;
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Entry frame built on CJaldeLorFrm, whose inherited state this class reads and writes throughout:
 * TopIndex[Bodysu] is the array index of the first visible row, CurrentIndex is the focused row
 * (negative when focus is outside the body), and IsHyoji, ExecMode, NextCompo, CatchEx,
 * InputRestrict and RefTables are used the same way.
 */
public class CMstTekiyoFrm extends CJaldeLorFrm {

  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub   pnlFGHdSub   = new CFieldGroupSub();
  CFieldGroupSub   pnlFGBdSub   = new CFieldGroupSub();
  CFieldGroupSub   pnlFGSub   = new CFieldGroupSub();
  /**
   * Holds the loaded records followed by blank padding records; every row index on screen is
   * mapped to an index here by adding TopIndex[Bodysu].
   */
  private CMstArray  MyArray;
  /**
   * Shared "current record" pointer reassigned by dispContents, onFocusGetShori, onConfirmShori,
   * createNewMst and insertLine; the check* methods write into whatever it points at, so it must
   * be set to the confirmed row's record before they run.
   */
  private CTekiyoMst Mst;
  /**
   * Visible row count; the body arrays below are sized from it in their field initializers, so it
   * must stay declared above them and changing it later does not resize them.
   */
  private int MaxMeisai = 24;
  /**
   * Active sort type passed to MyArray.sort, or -1 when no column sort is active.
   */
  private int sortType   = -1;
  /**
   * Sort type whose header arrow was last drawn, so setClearSortFlg knows which button to reset
   * when the sort column changes.
   */
  private int svSortType = -1;
  /**
   * Per-column sort direction toggles; sortDisp keeps only the active column's flag and sets the
   * rest to false.
   */
  private boolean sortSeimeisho      = false;
  private boolean sortHyojimeisho    = false;
  private boolean sortNumberKey      = false;
  private boolean sortKanaKey        = false;
  private boolean sortRomanKey       = false;
  private boolean sortKamokuKari     = false;
  private boolean sortKamokuKashi    = false;
  private boolean sortTaioGamen      = false;
  private boolean sortKikan          = false;
  private boolean sortSumBumon       = false;
  JLabel lblHeaderBumon    = new JLabel();
  /**
   * Header sum-bumon reference field; its editability is decided in setHeaderSumbumonEditable and
   * its confirmed value is stored through checktxtHeaderSumBumon.
   */
  CAcRefText txtHeaderSumBumon  = new CAcRefText(true);
  CAcButton btnHyoji         = new CAcButton();
  CAcButton btnShinki        = new CAcButton();
  CButtonGroup Junban         = new CButtonGroup();
  /**
   * Row-0 prototype fields: jbInit stores each one at index 0 of the matching body array below, so
   * their bounds and settings define the first grid row.
   */
  CAcText        txtSeishikiMeisho    = new CAcText(2);
  CAcFilteringText   txtNumberKey         = new CAcFilteringText(1);
  CAcFilteringText   txtKanaKey           = new CAcFilteringText(5);
  CAcFilteringText   txtRomanKey          = new CAcFilteringText(2);
  CAcRefText     txtKamokuKari        = new CAcRefText(true);
  CAcRefText     txtKamokuKashi       = new CAcRefText(true);
  CAcRefText     txtHojoKari          = new CAcRefText();
  CAcRefText     txtHojoKashi         = new CAcRefText();
  CAcText        txtSumBumon          = new CAcText();
  CAcButton      btnSettei            = new CAcButton();
  CAcCombo       cmbTaioGamen         = new CAcCombo();
  /**
   * Scroll bar whose value is TopIndex[Bodysu]; its range is reset by setbodyScrollBar and by the
   * MyArray listener as records arrive.
   */
  JScrollBar     bodyScrollBar        = new JScrollBar();
  /**リテラル*/
  CAcButton btnSeimeisho = new CAcButton();
  CAcButton btnNumberKey = new CAcButton();
  CAcButton btnKanaKey = new CAcButton();
  CAcButton btnRomanKey = new CAcButton();
  CAcButton     btnKamokuKari      = new CAcButton();
  CAcButton     btnKamokuKashi     = new CAcButton();
  CAcButton     btnSumBumon        = new CAcButton();
  CAcButton     btnTaioGamen       = new CAcButton();
  /**ボディ*/
  CAcText[]        txtseishikimeisho   = new CAcText[MaxMeisai];
  CAcFilteringText[]   txtnumberkey        = new CAcFilteringText[MaxMeisai];
  CAcFilteringText[]   txtkanakey          = new CAcFilteringText[MaxMeisai];
  CAcFilteringText[]   txtromankey         = new CAcFilteringText[MaxMeisai];
  CAcRefText[]     txtkamokukari       = new CAcRefText[MaxMeisai];
  CAcRefText[]     txthojokari         = new CAcRefText[MaxMeisai];
  CAcRefText[]     txtkamokukashi      = new CAcRefText[MaxMeisai];
  CAcRefText[]     txthojokashi        = new CAcRefText[MaxMeisai];
  CAcText[]        txtsumbumon         = new CAcText[MaxMeisai];
  CAcButton[]      btnsettei           = new CAcButton[MaxMeisai];
  CAcCombo[]       cmbtaiogamen        = new CAcCombo[MaxMeisai];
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


  /**ポップアップ・リスト*/
  CRefArray      KamokuArray   = CRefTables.getKamoku();
  CPopupRefSortList KamokuPopupList;
  CPopupRefSortList HojoPopupList;
  /**
   * Read once at construction; when false, sum-bumon handling is skipped: the header is cleared,
   * the row 設定 buttons are disabled and isBelongtomyBumon accepts every record.
   */
  private boolean IsBumonkanri = CAppInfo.getAppInfo().isBumonKanri();
  /**
   * Header pattern and sum-bumon codes set only through saveHdSumBumon; the sum-bumon code is null
   * when no header bumon applies and "muko" when the restricted bumon could not be resolved.
   */
  private String  CurrentHdPatternCD = null;
  private String  CurrentHdSumbumonCD = null;
  
  /**
   * Sum-bumon code list expanded from the two header codes; used to filter records, to restrict
   * hojo popups for rows without their own bumon, and in the access checks.
   */
  private String[] HdSumBumonCDs;
  
  private CLoginInfo logininfo =CLoginInfo.getLoginInfo();
  /**
   * Record count returned by MyArray.read on the worker inside readMyArrayfromSvr, kept in a field
   * so the anonymous CAcWait class can write it.
   */
  int cntRead;
  
  /**
   * Builds the record array with its bumon filter, attaches the array listener, initialises the
   * array, lays out the UI and sets up the field group, in that order. A CAcException is wrapped
   * in CAcInstanceException; any other exception is only printed and construction continues.
   */
  public CMstTekiyoFrm() throws CAcInstanceException{
    try {
      // Anonymous CMstArray that routes each record through isBelongtomyBumon, so only records
      // reachable from the header sum-bumon are treated as valid.
      MyArray   = new CMstArray(){
        protected boolean isValidMstRec(CJalneNexRec mst){
          return isBelongtomyBumon((CTekiyoMst)mst);
        }
      };
      // The listener is attached before initializeMst and init so scroll-bar updates from
      // background reads are in place from the start.
      myArrayListenerShori();
      enableEvents(64);
      MyArray.initializeMst();
      MyArray.init(82955, COperationInfo.getPgID(this));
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
  /**
   * Lays out every component with absolute bounds on null layouts; extendstoW1024 and
   * extendstoH768 widen and heighten the panels beyond the base 800x600 frame size.
   */
  public void jbInit() throws Exception{
    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    this.setSize(new Dimension(800+extendstoW1024 , 600+this.extendstoH768));
    this.setResizable(false);
    this.setTitle("摘要マスタ登録");
    /**フィールドグループ*/
    pnlFG.setBodyInterval(20);
    // The field-group panel spans the whole content pane; the header sub-panel sits at y=42 and
    // the body holder at y=90, with the body panel inset by 10 pixels inside it.
    pnlFG.setBounds(new Rectangle(-4, 0, 796+extendstoW1024 , 588+this.extendstoH768));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setOpaque(true);
    pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGHdSub.setBounds(new Rectangle(10,42,786+extendstoW1024,44));
    pnlFGHdSub.setLayout(null);
    pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGHdSub.setOpaque(true);
    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(0,90,800+extendstoW1024,390+this.extendstoH768));
    pnlFGSub.setLayout(null);
    pnlFGBdSub.setBounds(new Rectangle(10,5,786+extendstoW1024,377+this.extendstoH768));
    pnlFGBdSub.setLayout(null);
    pnlFGBdSub.setOpaque(true);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);
    
    
    // Header row: the sum-bumon label and field, then the 表示 (read) and 追加 (new) buttons that
    // onEnteredShori dispatches to btnHyoji_entered and btnShinki_entered.
    lblHeaderBumon.setText("集計部門");
    lblHeaderBumon.setFont(CAcConstant.FONT_BODYLITERAL);
    lblHeaderBumon.setBounds(new Rectangle(6, 12, 50, 18));
    lblHeaderBumon.setForeground( CAcConstantMst.COLOR_FOREG_BLUE);
    txtHeaderSumBumon.setBounds(new Rectangle(66, 12, 102, 20));
    txtHeaderSumBumon.setHorizontalAlignment(JTextField.LEFT);
    txtHeaderSumBumon.setFont(CAcConstant.FONT_CHAR);
    txtHeaderSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setOpaque(true);
    btnHyoji.setMargin(new Insets(2, 0, 2, 0));
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(186, 12, 80, 21));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnShinki.setText("追加");
    btnShinki.setMargin(new Insets(2, 0, 2, 0));
    btnShinki.setOpaque(true);
    btnShinki.setFont(CAcConstant.FONT_CHAR);
    btnShinki.setBounds(new Rectangle(271, 12, 80, 21));
    btnShinki.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnShinki.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    // Each column pairs a header button at y=5, which doubles as a sort trigger, with a row-0
    // field at y=29 in the same x range; the 借方 and 貸方 headers are 203 pixels wide and each covers
    // a kamoku field and a hojo field.
    btnSeimeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    btnSeimeisho.setHorizontalAlignment(SwingConstants.CENTER);
    btnSeimeisho.setText("内容");
    btnSeimeisho.setBounds(new Rectangle(5, 5, 178, 21));
    btnSeimeisho.setOpaque(true);
    btnSeimeisho.setActionCommand("内容");
    btnSeimeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnSeimeisho.setForeground(Color.white);
    txtSeishikiMeisho.setBounds(new Rectangle(5, 29, 178, 20));
    txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtSeishikiMeisho.setHorizontalAlignment(JTextField.LEFT);
    
    btnNumberKey.setText("検索ｺｰﾄﾞ");
    btnNumberKey.setBounds(new Rectangle(184, 5, 64, 21));
    btnNumberKey.setFont(CAcConstant.FONT_BODYLITERAL);
    btnNumberKey.setHorizontalAlignment(SwingConstants.CENTER);
    btnNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
    btnNumberKey.setOpaque(true);
    btnNumberKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnNumberKey.setForeground(Color.white);
    txtNumberKey.setBounds(new Rectangle(184, 29, 64, 20));
    txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtNumberKey.setHorizontalAlignment(JTextField.LEFT);
    txtNumberKey.setFont(CAcConstant.FONT_CHAR);
    btnKanaKey.setText("カナ検索");
    btnKanaKey.setBounds(new Rectangle(248, 5, 64, 21));
    btnKanaKey.setFont(CAcConstant.FONT_BODYLITERAL);
    btnKanaKey.setHorizontalAlignment(SwingConstants.CENTER);
    btnKanaKey.setOpaque(true);
    btnKanaKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnKanaKey.setForeground(Color.white);
    btnKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtKanaKey.setHorizontalAlignment(JTextField.LEFT);
    txtKanaKey.setFont(CAcConstant.FONT_CHAR);
    txtKanaKey.setBounds(new Rectangle(248, 29, 64, 20));
    btnRomanKey.setText("ローマ字");
    btnRomanKey.setBounds(new Rectangle(312, 5, 64, 21));
    btnRomanKey.setFont(CAcConstant.FONT_BODYLITERAL);
    btnRomanKey.setHorizontalAlignment(SwingConstants.CENTER);
    btnRomanKey.setOpaque(true);
    btnRomanKey.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnRomanKey.setForeground(Color.white);
    btnRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtRomanKey.setBounds(new Rectangle(312, 29, 64, 20));
    txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtRomanKey.setFont(CAcConstant.FONT_CHAR);
    txtRomanKey.setHorizontalAlignment(JTextField.LEFT);
    btnSumBumon.setText("集計部門");
    btnSumBumon.setBounds(377,5,136,21);
    btnSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
    btnSumBumon.setHorizontalAlignment(SwingConstants.CENTER);
    btnSumBumon.setOpaque(true);
    btnSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnSumBumon.setForeground(Color.white);
    txtSumBumon.setBounds(377,29,95,20);
    txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
    txtSumBumon.setHorizontalAlignment(JTextField.LEFT);
    txtSumBumon.setFont(CAcConstant.FONT_CHAR);
    // The row sum-bumon text is read-only; it is only changed through the 設定 button dialog or by
    // setDefSumBumon.
    txtSumBumon.setAcEditable(false);
    btnSettei.setText("設定");
    btnSettei.setBounds(472,29,41,20);
    btnSettei.setBackground(Color.white);
    btnSettei.setMargin(CAcConstant.MARGIN_CHAR);
    
    btnKamokuKari.setBounds(new Rectangle(513, 5, 203, 21));
    btnKamokuKari.setText("借方");
    btnKamokuKari.setFont(CAcConstant.FONT_BODYLITERAL);
    btnKamokuKari.setHorizontalAlignment(SwingConstants.CENTER);
    btnKamokuKari.setOpaque(true);
    btnKamokuKari.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnKamokuKari.setForeground(Color.white);
    txtKamokuKari.setBounds(new Rectangle(513, 29, 102, 20));
    txtKamokuKari.setMargin(CAcConstant.MARGIN_CHAR);
    txtKamokuKari.setFont(CAcConstant.FONT_CHAR);
    txtKamokuKari.setHorizontalAlignment(JTextField.LEFT);
    txtHojoKari.setBounds(new Rectangle(615, 29, 102, 20));
    txtHojoKari.setMargin(CAcConstant.MARGIN_CHAR);
    txtHojoKari.setFont(CAcConstant.FONT_CHAR);
    txtHojoKari.setHorizontalAlignment(JTextField.LEFT);
    btnKamokuKashi.setText("貸方");
    btnKamokuKashi.setBounds(new Rectangle(717, 5, 203, 21));
    btnKamokuKashi.setFont(CAcConstant.FONT_BODYLITERAL);
    btnKamokuKashi.setHorizontalAlignment(SwingConstants.CENTER);
    btnKamokuKashi.setOpaque(true);
    btnKamokuKashi.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnKamokuKashi.setForeground(Color.white);
    txtKamokuKashi.setBounds(new Rectangle(717, 29, 102, 20));
    txtKamokuKashi.setHorizontalAlignment(JTextField.LEFT);
    txtKamokuKashi.setFont(CAcConstant.FONT_CHAR);
    txtKamokuKashi.setMargin(CAcConstant.MARGIN_CHAR);
    txtHojoKashi.setBounds(new Rectangle(819, 29, 102, 20));
    txtHojoKashi.setHorizontalAlignment(JTextField.LEFT);
    txtHojoKashi.setFont(CAcConstant.FONT_CHAR);
    txtHojoKashi.setMargin(CAcConstant.MARGIN_CHAR);
    btnTaioGamen.setText("対応画面");
    btnTaioGamen.setBounds(new Rectangle(922, 5, 65, 21));
    btnTaioGamen.setFont(CAcConstant.FONT_BODYLITERAL);
    btnTaioGamen.setHorizontalAlignment(SwingConstants.CENTER);
    btnTaioGamen.setOpaque(true);
    btnTaioGamen.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnTaioGamen.setForeground(Color.white);
    btnTaioGamen.setMargin(CAcConstant.MARGIN_CHAR);
    
    cmbTaioGamen.setBounds(new Rectangle(922, 29, 65, 20));
    // These are starting values only; setbodyScrollBar later calls setValues with TopIndex,
    // MaxMeisai and the array's min and max indices.
    bodyScrollBar.setVisibleAmount(5);
    bodyScrollBar.setMaximum(MaxMeisai-1);
    bodyScrollBar.setMinimum(1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
    bodyScrollBar.setBounds(new Rectangle(987, 29, 20, 340+this.extendstoH768));
    bodyScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });
    // Each menu item forwards to the matching function-key handler, passing a null event so the
    // Shift-key branches of those handlers are not taken.
    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setText("終了（X）");
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiToroku.setMnemonic('S');
    meiToroku.setText("登録（S）");
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(83, java.awt.event.InputEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setMnemonic('P');
    meiPrint.setText("印刷（P）");
    meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(80, java.awt.event.InputEvent.CTRL_MASK, false));
    meiPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiCopy.setMnemonic('C');
    meiCopy.setText("コピー（C）");
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(67, java.awt.event.InputEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setMnemonic('T');
    meiTrim.setText("切り取り（T）");
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(88, java.awt.event.InputEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setText("貼り付け（P）");
    meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(86, java.awt.event.InputEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiLineIns.setMnemonic('I');
    meiLineIns.setText("行挿入（I）");
    meiLineIns.setBackground(CAcConstantMst.COLOR_PNL1);
    meiLineIns.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineIns_actionPerformed(e);
      }
    });
    meiLineDel.setMnemonic('D');
    meiLineDel.setText("行削除（D）");
    meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
    meiLineDel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    menHelp.setMnemonic('H');
    menHelp.setText("ヘルプ（H）");
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

    // Maximum lengths are set on the row-0 prototypes before they are placed into the body arrays
    // below.
    this.setMaxKetasu();

    // Filling slot 0 of each array with the prototype lets the body field group work on the arrays
    // as columns.
    txtseishikimeisho[0] = txtSeishikiMeisho;
    txtnumberkey[0] = txtNumberKey;
    txtkanakey[0] = txtKanaKey;
    txtromankey[0] = txtRomanKey;
    txtkamokukari[0] = txtKamokuKari;
    txtkamokukashi[0] = txtKamokuKashi;
    txthojokari[0] = txtHojoKari;
    txthojokashi[0] = txtHojoKashi;
    txtsumbumon[0]  = txtSumBumon;
    btnsettei[0] = btnSettei;
    cmbtaiogamen[0] = cmbTaioGamen;
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGHdSub, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub, null);
    pnlFGHdSub.add(lblHeaderBumon, null);
    pnlFGHdSub.add(txtHeaderSumBumon, null);
    pnlFGHdSub.add(btnHyoji, null);
    pnlFGHdSub.add(btnShinki, null);
    pnlFGBdSub.add(btnSeimeisho, null);
    pnlFGBdSub.add(btnNumberKey, null);
    pnlFGBdSub.add(btnKanaKey, null);
    pnlFGBdSub.add(btnRomanKey, null);
    pnlFGBdSub.add(btnKamokuKari, null);
    pnlFGBdSub.add(btnKamokuKashi, null);
    pnlFGBdSub.add(btnSumBumon, null);
    pnlFGBdSub.add(btnTaioGamen, null);
    
    pnlFGBdSub.add(txtseishikimeisho, null);
    pnlFGBdSub.add(txtnumberkey, null);
    pnlFGBdSub.add(txtkanakey, null);
    pnlFGBdSub.add(txtromankey, null);
    pnlFGBdSub.add(txtsumbumon,null);
    pnlFGBdSub.add(btnsettei,null);
    pnlFGBdSub.add(txtkamokukari, null);
    pnlFGBdSub.add(txthojokari, null);
    pnlFGBdSub.add(txtkamokukashi, null);
    pnlFGBdSub.add(txthojokashi, null);
    pnlFGBdSub.add(cmbtaiogamen, null);
    pnlFGBdSub.add(bodyScrollBar,null);
    this.setJMenuBar(jMenuBar1);
    menFile.add(meiToroku);
    menFile.add(meiPrint);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiLineIns);
    menEdit.add(meiLineDel);
    menEdit.add(meiTorikeshi);
    menHelp.add(meiHelp);
    // Registers the field group, row count, the 表示 button and the first-column array with the base
    // entry-frame logic.
    this.setEntryFrmItems(pnlFG, MaxMeisai, 1, btnHyoji, txtseishikimeisho);
    /**リスナー登録*/
    this.addListeners();
    HasPrintLink = true;
    // Starts in the non-display mode with the row sum-bumon text kept out of mode changes, so it
    // stays read-only whichever mode the panel is in.
    pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);
    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(txtsumbumon, false);
    pnlFG.changeMode(false, null);
    this.setModified(false);
    this.setSortButton();
  }

    /*表題ラベルに表題を組み込み*/
   protected void setTitleLabels(){
     this.lblTitle.setText(this.getTitle());
     super.setTitleLabels();
     this.setMstFrame();
  }
  /*ファンクションボタンの制御*/
   protected void setFunctionButton()
   {
    setEnabledFunctionButton(this.btnF10);
    setEnabledFunctionButton(this.btnF5);
    setEnabledFunctionButton(this.btnF6);
    setEnabledFunctionButton(this.btnF9);
    setEnabledFunctionButton(this.btnF11);
    super.setFunctionButton();
  }
   /**
    * Closing is handled here: the frame is disposed only if assureModify agrees, and the closing
    * event is not passed to the superclass; all other window events go to super.
    */
   protected void processWindowEvent(WindowEvent e)
   {
    if(e.getID() == WindowEvent.WINDOW_CLOSING){
      clearSelectedLine();
      if(assureModify()) this.dispose();
    }
    else super.processWindowEvent(e);
  }
   void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e){
    onScrollBarChanged(e);
  }
  /**
   * Menu handlers map onto function keys: 登録 to F8, 印刷 to F11, 終了 to F12, 行挿入 to F2, 行削除 to F3, 取消
   * to F7 and ヘルプ to F1; copy, cut and paste call the base line operations directly.
   */
  void meiToroku_actionPerformed(ActionEvent e){
    btnF8_actionPerformed(null);
  }
  void meiPrint_actionPerformed(ActionEvent e){
    btnF11_actionPerformed();
  }
  void meiClose_actionPerformed(ActionEvent e){
    btnF12_actionPerformed(null);
  }
  void meiCopy_actionPerformed(ActionEvent e){
    lineCopy(true);
  }
  void meiTrim_actionPerformed(ActionEvent e){
    lineCut(true);
  }
  void meiPaste_actionPerformed(ActionEvent e){
    linePaste(true);
  }
  void meiLineIns_actionPerformed(ActionEvent e){
    btnF2_actionPerformed(null);
  }
  void meiLineDel_actionPerformed(ActionEvent e){
    btnF3_actionPerformed(null);
  }
  void meiTorikeshi_actionPerformed(ActionEvent e){
    btnF7_actionPerformed(null);
  }
  void meiHelp_actionPerformed(ActionEvent e){
    btnF1_actionPerformed(null);
  }
  void meiVersion_actionPerformed(ActionEvent e){
  }
  /**
   * Header editability and the header bumon are set before the first blank screen is drawn, so the
   * saved header codes exist before any read.
   */
  public void show(){
    this.setHeaderSumbumonEditable();
    this.dispHeaderBumon();
    dispContents(0);
    super.show();
  }
  /**文字数をセット*/
   protected void setMaxKetasu(){
    this.txtSeishikiMeisho.setMaxLen(70);
    this.txtNumberKey.setMaxLen(8);
    this.txtKanaKey.setMaxLen(8);
    this.txtRomanKey.setMaxLen(8);
  }
  /**
   * Redraws all MaxMeisai rows starting at record index stindex. maxIndex is read once; row i
   * shows record i+stindex when that index is below maxIndex, blanked if the record is blank,
   * otherwise a new blank record is appended and the row blanked. Example: stindex 0 and maxIndex
   * 10 fill rows 0 to 9 from records and append 14 blanks for rows 10 to 23.
   */
  protected void dispContents(int stindex){
    // Focus is faked away and later restored to the same component so redrawing the row texts does
    // not run as user edits.
    JComponent comp  = this.pnlFG.fakeFocusLost();
    TopIndex[Bodysu] = stindex;
    int maxIndex = MyArray.getMaxIndex();
    for (int i = 0; i < MaxMeisai; i++){
      int t= i + TopIndex[Bodysu];
      if (t < maxIndex){
        Mst = (CTekiyoMst)MyArray.get(t);
        if (Mst.isBlank() == false) dispLine(i);
        else dispBlankLine(i);
      }
      else {
        createNewMst();
        MyArray.add(Mst);
        dispBlankLine(i);
      }
    }
    setbodyScrollBar();
    this.pnlFG.fakeFocusGain(comp);
  }
  /**
   * Passes the array's current index bounds to the base handler for moving past the first or last
   * row.
   */
  protected boolean onBodyEndShori(int direction, int modify){
    return super.onBodyEndShori(direction, modify, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }
  /**
   * Runs the header buttons. 追加, 表示 and 設定 go to their own handlers, and the column sort buttons
   * run only while records are displayed. After a successful sort the header arrow is set to 1 or
   * 2 by direction and the old column's arrow cleared. Focus then moves to the row where the
   * previously current record now sits.
   */
  protected JComponent onEnteredShori(SyreLiaEvent e){
    boolean ok = false;
    CTekiyoMst tmpMst = null;
    // Array index of the focused record; with CurrentIndex -1 it falls back to TopIndex, and with
    // CurrentIndex 3 and TopIndex 10 it is 13.
    int tmpIndex = this.CurrentIndex < 0 ? this.TopIndex[Bodysu] : this.TopIndex[Bodysu] + this.CurrentIndex;
    if (this.CurrentIndex >= 0  && this.IsHyoji)
       tmpMst=(CTekiyoMst)MyArray.get(this.CurrentIndex + this.TopIndex[Bodysu]);
    if ((e.Source == this.btnShinki)) this.btnShinki_entered(e);
    else if ((e.Source == this.btnHyoji)) this.btnHyoji_entered(e);
    else if ((e.Source == this.btnsettei)) this.btnSettei_entered(e);
    else if (IsHyoji == true
      & (e.Source == this.btnSeimeisho | e.Source == this.btnNumberKey |
      e.Source == this.btnKanaKey | e.Source == this.btnRomanKey |
      e.Source == this.btnKamokuKari | e.Source == this.btnKamokuKashi |
     e.Source == this.btnTaioGamen | e.Source == this.btnSumBumon )){
      this.isException = false;
       try{
         // The array is told which record was current before sorting, so MyArray.getCurrentIndex
         // can later report where that record moved.
         MyArray.setCurrentIndex(tmpIndex);
         if (e.Source == this.btnSeimeisho) this.btnSeimeisho_entered();
         else if (e.Source == this.btnNumberKey) this.btnNumberKey_entered();
         else if (e.Source == this.btnKanaKey) this.btnKanaKey_entered();
         else if (e.Source == this.btnRomanKey) this.btnRomanKey_entered();
         else if (e.Source == this.btnKamokuKari) this.btnKamokuKari_entered();
         else if (e.Source == this.btnKamokuKashi) this.btnKamokuKashi_entered();
         else if (e.Source == this.btnTaioGamen) this.btnTaioGamen_entered();
         else if (e.Source == this.btnSumBumon) this.btnSumBumon_entered();
       }
       catch(CAcException ex){
         CMsgBox.show(this, ex);
         ok=false;
         isException = true;
         // On a sort failure the message is shown and focus stays on the current component; ok
         // stays false, so the arrow and focus updates below are skipped.
         this.NextCompo = getCurrentCompo();
       }
       if(isException == false ){
         if (e.Source == this.btnSeimeisho) this.btnSeimeisho.setSortFlg((sortSeimeisho == true)? 1: 2);
         if (e.Source == this.btnNumberKey) this.btnNumberKey.setSortFlg((sortNumberKey == true)? 1: 2);
         if (e.Source == this.btnKanaKey) this.btnKanaKey.setSortFlg((sortKanaKey == true)? 1: 2);
         if (e.Source == this.btnRomanKey) this.btnRomanKey.setSortFlg((sortRomanKey == true)? 1: 2);
         if (e.Source == this.btnKamokuKari) this.btnKamokuKari.setSortFlg((sortKamokuKari == true)? 1: 2);
         if (e.Source == this.btnKamokuKashi) this.btnKamokuKashi.setSortFlg((sortKamokuKashi == true)? 1: 2);
         if (e.Source == this.btnTaioGamen) this.btnTaioGamen.setSortFlg((sortTaioGamen == true)? 1: 2);
         if (e.Source == this.btnSumBumon) this.btnSumBumon.setSortFlg((sortSumBumon == true)? 1: 2);
         ok=true;
       }
    }
    if (ok == true){
      // Runs after the new sortType is set, so only the previous column's arrow is cleared;
      // clicking the same column again keeps its arrow.
      this.setClearSortFlg();
      if (tmpMst != null && tmpMst.isBlank() == false)
        this.NextCompo=getCurrentCompo(this.getScrIndexReDisp(MyArray.getCurrentIndex()));
      else
        this.NextCompo=getCurrentCompo();
    }
    return super.onEnteredShori(e);
  }
  /**
   * Refreshes Mst for the focused row and builds popup lists when a reference field gains focus.
   * Kamoku fields get the full kamoku list; hojo fields get one only when the row's kamoku has
   * hojo, filtered by the record's own sum-bumon codes or by the header codes when the record has
   * no SumBumon.
   */
  protected void onFocusGetShori(SyreLiaEvent e){
    super.onFocusGetShori(e);
    if (IsHyoji == true & e.Index >= 0)
      Mst =(CTekiyoMst)MyArray.get(e.Index + this.TopIndex[Bodysu]);
    if (e.Source == txtkamokukari){
      if ( KamokuArray != null && KamokuArray.getSize() != 0){
        KamokuPopupList = new CPopupRefSortList(this, KamokuArray, (CDateRec)null);
        txtkamokukari[e.Index].setPopupList(KamokuPopupList);
      }
    }
    else if (e.Source == txthojokari){
      CKamokuRec kamokuKari = (CKamokuRec)this.txtkamokukari[e.Index].getRefRec();
      if (kamokuKari != null
        && kamokuKari.hasHojokamoku()){
        CTekiyoMst tekiyo = (CTekiyoMst)MyArray.get(this.CurrentIndex + this.TopIndex[Bodysu]);
        // Rows without their own sum-bumon fall back to the header's expanded codes, so the hojo
        // popup is limited to hojo the header bumon can reach.
        String[] tekiyoCds = tekiyo.SumBumon == null ? this.HdSumBumonCDs : tekiyo.getSumBumonCDs();        
        CRefArray tmpRef =
        CRefTables.getHojokamoku(kamokuKari.ID, true).canReferByMstBumon(this.RefTables, tekiyoCds);
        if (tmpRef != null  && tmpRef.getSize() != 0){
          HojoPopupList = new CPopupRefSortList(this, tmpRef, (CDateRec)null);
          txthojokari[e.Index].setPopupList(HojoPopupList);
        }
      }
    }
    else if (e.Source == txtkamokukashi){
      if ( KamokuArray != null && KamokuArray.getSize() != 0){
        KamokuPopupList = new CPopupRefSortList(this, KamokuArray, (CDateRec)null);
        txtkamokukashi[e.Index].setPopupList(KamokuPopupList);
      }
    }
    else if (e.Source == txthojokashi){
      CKamokuRec kamokuKashi = (CKamokuRec)this.txtkamokukashi[e.Index].getRefRec();
      if (kamokuKashi != null
          && kamokuKashi.hasHojokamoku()){
        CTekiyoMst tekiyo = (CTekiyoMst)MyArray.get(this.CurrentIndex + this.TopIndex[Bodysu]);
        String[] tekiyoCds = tekiyo.SumBumon == null ? this.HdSumBumonCDs : tekiyo.getSumBumonCDs();                
        CRefArray tmpRef =
          CRefTables.getHojokamoku(kamokuKashi.ID, true).canReferByMstBumon(this.RefTables, tekiyoCds);
        if (tmpRef != null  && tmpRef.getSize() != 0){
          HojoPopupList = new CPopupRefSortList(this, tmpRef, (CDateRec)null);
          txthojokashi[e.Index].setPopupList(HojoPopupList);
        }
      }
    }
    else if (e.Source == txtHeaderSumBumon){
      // The header field gets a fresh popup each time it gains focus.
      this.setHeaderBumonPopup();
    }
    this.btnControl();
  }
  /**データの確定処理*/
   protected void onConfirmShori(SyreLiaEvent e){
    super.onConfirmShori(e);
    MyArray.hello();
    int tmpindex = e.Index + this.TopIndex[Bodysu];
    // Non-short-circuit & evaluates both sides; header fields (CurrentIndex below 0) never trigger
    // an update.
    if (e.ChangeFlg & this.CurrentIndex >= 0)
      MyArray.update(tmpindex);
    if (MyArray.getMinIndex() <= tmpindex & tmpindex < MyArray.getMaxIndex() )
      Mst = (CTekiyoMst)MyArray.get(tmpindex);
    else Mst = null;
    if (e.Source == this.txtHeaderSumBumon){
      this.checktxtHeaderSumBumon();
      // Changing the header bumon while records are shown discards them, since the displayed set
      // was filtered by the old header codes.
      if ((e.ChangeFlg == true) && (IsHyoji == true)) {
        this.releaseLock();
        this.clearScreen();
      }
    }
    if (e.Source == this.txtseishikimeisho) this.checkSeimeisho(e);
    else if (e.Source == this.txtnumberkey) this.checkCodeky(e);
    else if (e.Source == this.txtkanakey) this.checkKanaky(e);
    else if (e.Source == this.txtromankey) this.checkRomanky(e);
    else if (e.Source == this.txtkamokukari) this.checkKamokuKari(e);
    else if (e.Source == this.txthojokari) this.checkHojoKari(e);
    else if (e.Source == this.txtkamokukashi) this.checkKamokuKashi(e);
    else if (e.Source == this.txthojokashi) this.checkHojoKashi(e);
    else if (e.Source == this.cmbtaiogamen){
      // Enter on the last row's combo scrolls the screen down one record and keeps focus on the
      // last row's name field. Example: TopIndex 0 becomes 1 and row 23 then shows record 24,
      // padded with a blank if none exists.
      if (e.Command.equals("ENTER") & e.Source == this.cmbtaiogamen &
         (e.Index == this.MaxMeisai-1)){
           this.dispContents(this.TopIndex[Bodysu] + 1);
           this.NextCompo = this.txtseishikimeisho[this.MaxMeisai-1];
      }
    }
    this.setDefSumBumon(e);
  }
  /**
   * When sum-bumon control is on and a changed, non-blank body record has no SumBumon, it stamps
   * the header pattern and sum-bumon codes onto the record. It then looks up the matching
   * CBumonRec; the row text is set only if the lookup succeeds, and the codes stay on the record
   * either way.
   */
  private void setDefSumBumon(SyreLiaEvent e){
    if (!this.IsBumonkanri) return;
    if (e.Index < 0) return;
    if (this.Mst != null && this.IsHyoji == true
      && e.ChangeFlg == true && Mst.isBlank() == false){
      if (this.Mst.SumBumon == null){
        this.Mst.PatternCD = this.CurrentHdPatternCD;
        this.Mst.SumBumonCD = this.CurrentHdSumbumonCD;
        // Reset before the lookup so a missing pattern table or code leaves SumBumon null.
        this.Mst.SumBumon = null;
        CRefArray tmpArray = CRefTables.getBumon(this.Mst.PatternCD);
        if (tmpArray != null){
          this.Mst.SumBumon = (CBumonRec)tmpArray.get(this.Mst.SumBumonCD);
        }
        if (this.Mst.SumBumon != null) txtsumbumon[e.Index].setText(this.Mst.SumBumon.HyojiMeisho);
      }
    }
  }
  /**変更処理*/
   protected void onChangedShori(SyreLiaEvent e)
  {
    if (this.isModified() == false & e.Index >= 0)
    {
      this.setModified(true);
      this.btnControl();
    }
  }
  /**TabOrderEntryのセット*/
   protected void setFieldToPaint(){
    super.setFieldToPaint();
    pnlFG.SttCompo = this.txtseishikimeisho;
    pnlFG.EndCompo = this.cmbtaiogamen;
    pnlFG.MinIndex = this.MyArray.getMinIndex();
  }
  /**
   * The index is used directly as a MyArray index, as finalCheck does when it passes array
   * indices.
   */
  protected boolean lineIsBlank(int scrIdx){
    return ((CTekiyoMst)MyArray.get(scrIdx)).isBlank();
  }
  protected Object getLineObject(int scrIdx){
    return  MyArray.get(scrIdx);
  }
  /**
   * Paste path for one element of a copied block: element pos is inserted at array index
   * TopIndex+CurrentIndex+pos, so pasting three lines with TopIndex 10 and CurrentIndex 2 fills
   * indices 12 to 14. Non-CTekiyoMst elements are skipped. The ID is cleared and every used-flag
   * reset. A sum-bumon the header cannot reach is replaced by the header's, and codes are cleared
   * when no bumon resolves. Hojo the resulting bumon cannot reach are dropped.
   */
  protected void insertLine(int pos, CXmlIO[] tekiyos){
    if (tekiyos[pos] instanceof CTekiyoMst == false) return;
    this.Mst = (CTekiyoMst)tekiyos[pos];
    this.Mst.setup(null);
    this.MyArray.add(this.TopIndex[Bodysu]+this.CurrentIndex+pos, Mst);
    this.Mst.getYukokikanCM();
    Mst.ID = "";
    Mst.setUsedAllFlg(false);
    if (this.Mst.SumBumon != null
      && !CRefRec.canAccessBySumBumon(Mst.SumBumon.SumBumonCds , this.HdSumBumonCDs, (byte)1)){
      this.Mst.PatternCD = this.CurrentHdPatternCD;
      this.Mst.SumBumonCD = this.CurrentHdSumbumonCD;
      this.Mst.SumBumon = null;
      CRefArray tmpArray = CRefTables.getBumon(this.Mst.PatternCD);
      if (tmpArray != null){
        this.Mst.SumBumon = (CBumonRec)tmpArray.get(this.Mst.SumBumonCD);
      }
    }
    if (this.Mst.SumBumon == null){
      this.Mst.SumBumonCD = null;
      this.Mst.PatternCD = null;
    }
    if (this.Mst.HojoKari != null
      && !this.isHojobelongtoTekiyoBumon(this.Mst, this.Mst.HojoKari)){
      this.Mst.HojoKariID = "";
      this.Mst.HojoKari = null;
    }
    if (this.Mst.HojoKashi != null
      && !this.isHojobelongtoTekiyoBumon(this.Mst, this.Mst.HojoKashi)){
      this.Mst.HojoKashiID = "";
      this.Mst.HojoKashi = null;
    }
  }
  /**
   * Removes the record at lastRow minus deletedCount; for example lastRow 15 with deletedCount 2
   * removes index 13.
   */
  protected void deleteLine(int deletedCount, int lastRow){
    MyArray.remove(lastRow - deletedCount);
  }
  /**
   * Forwards key presses with the array bounds, then refreshes buttons, since the Shift state
   * changes which actions F2 to F4 perform.
   */
  protected void this_keyPressed(KeyEvent e){
    super.this_keyPressed(e,MyArray.getMinIndex(), MyArray.getMaxIndex());
    this.btnControl();
  }
  /**
   * Returns false for the eight sort header buttons and true for every other source.
   */
  protected boolean isCurrentSet(SyreLiaEvent e){
    if ((e.Source == this.btnSeimeisho || e.Source == this.btnNumberKey ||
      e.Source == this.btnKanaKey || e.Source == this.btnRomanKey ||
      e.Source == this.btnKamokuKari || e.Source == this.btnKamokuKashi ||
      e.Source == this.btnTaioGamen || e.Source == this.btnSumBumon)) return false;
    else return true;
  }
  /**
   * Background receiving is stopped and the array terminated before the frame itself is disposed.
   */
  public void dispose(){
    this.MyArray.stopReceiving();
    MyArray.terminateMst();
    super.dispose();
  }
  /**
   * Shift with a real event defers to the base handler, which btnControl enables from the copy
   * state. Otherwise a blank record is inserted at the focused position, pushing the rest down,
   * and the screen is redrawn from the same top. Nothing happens when focus is outside the body.
   */
  protected void btnF2_actionPerformed(ActionEvent e){
    if (e!= null  && this.IsShiftPressed == true){
      super.btnF2_actionPerformed(e);
      return;
    }
    clearSelectedLine();
    if (CurrentIndex >= 0){
      createNewMst();
      MyArray.add(this.TopIndex[Bodysu] + this.CurrentIndex, Mst);
      this.dispContents(this.TopIndex[Bodysu]);
      this.setModified(true);
      this.getCurrentCompo().requestFocus();
    }
  }
  /**
   * Deletes the focused record only when F3 is enabled and the record's canDelete allows it; Shift
   * with a real event defers to the base handler.
   */
  protected void btnF3_actionPerformed(ActionEvent e){
    if (e!= null  && this.IsShiftPressed == true){
      super.btnF3_actionPerformed(e);
      return;
    }
    this.clearSelectedLine();
    if (this.btnF3.isEnabled()){
      if (((CTekiyoMst)MyArray.get(this.TopIndex[Bodysu] + this.CurrentIndex)).canDelete() == true){
        MyArray.remove(this.TopIndex[Bodysu] + this.CurrentIndex);
        dispContents(this.TopIndex[Bodysu]);
        this.setModified(true);
        this.getCurrentCompo().requestFocus();
      }
    }
  }
  /**
   * Cancel: if the user declines to discard edits, focus returns; otherwise locks are released and
   * the screen returns to the empty, non-display state.
   */
  protected void btnF7_actionPerformed(ActionEvent e){
    clearSelectedLine();
    if (assureModify() == false){
      getCurrentCompo().requestFocus();
      return;
    }
    releaseLock();
    clearScreen();
  }
  /**
   * Save: stops on a disabled F8, on any record failing lineIsErr, or when the OK/cancel
   * confirmation is not OK. The array update then runs inside a CAcWait, and the code reads
   * CatchEx right after go() to find out whether it failed. The modified flag is cleared only when
   * no exception was captured.
   */
  protected void btnF8_actionPerformed(ActionEvent e){
    if (this.btnF8.isEnabled() == false) return;
    this.clearSelectedLine();

    if (this.finalCheck() == false) return;
    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
      getCurrentCompo().requestFocus();
      return;
    }
    // Cleared first so an exception left over from an earlier worker is not reported for this
    // save.
    CatchEx = null;
    setWaitCursor();
    getCurrentCompo().requestFocus();
    ((CAcWait)new CAcWait(this,CMessages.getMessage(58),null){
      public void execute(){
        try{
          MyArray.update();
        }catch(CAcException ex){
          CatchEx = ex;
        }
      }
      }).go();
    if (this.CatchEx != null){
      setNormalCursor();
      CMsgBox.show(this, CatchEx);
      getCurrentCompo().requestFocus();
      return;
    }
    setNormalCursor();
    setModified(false);
    getCurrentCompo().requestFocus();
     return;
  }
  /**
   * Builds the print selection, adding the header sum-bumon code as a filter element only when one
   * is set, then opens the list print frame named by class.
   */
  public void btnF11_actionPerformed(){
    CSelInfo sel = new CSelInfo();
    if (this.CurrentHdSumbumonCD != null){
      CSelSumBumonEnum sbEnum = new CSelSumBumonEnum();
      sbEnum.add(this.CurrentHdSumbumonCD);
      sel.SelElements.add(sbEnum);
    }
    this.MySelInfo = sel;
    super.runPrintFrm("LandeTro.CPIchiranHyoTekiyoMstFrm");
  }
  /**
   * Closes only after assureModify agrees; otherwise focus returns to the current field.
   */
  protected void btnF12_actionPerformed(ActionEvent e){
    this.clearSelectedLine();
    if (this.assureModify()) {
      this.dispose();
    }
    else {
      getCurrentCompo().requestFocus();
    }
  }
  /**
   * Creates a blank record in Mst with empty strings rather than nulls for text, ID and sum-bumon
   * codes; dispLine treats the empty SumBumonCD as no bumon.
   */
  private void createNewMst(){
    Mst = new CTekiyoMst();
    Mst.SeishikiMeisho = "";
    Mst.HyojiMeisho = "";
    Mst.NumberKey = "";
    Mst.KanaKey = "";
    Mst.RomanKey = "";
    Mst.KamokuKariID = "";
    Mst.KamokuKari = null;
    Mst.KamokuKashiID = "";
    Mst.KamokuKashi = null;
    Mst.SumBumonCD = "";
    Mst.PatternCD = "";
    Mst.SumBumon = null;
  }
  /**
   * Draws Mst into screen row row. A hojo is shown only when its kamoku has hojo and the record
   * has one. Each hojo box's editability follows its kamoku. With bumon control the 設定 button is
   * enabled and the sum-bumon text is the resolved name, empty for a null, blank or "0000" code,
   * or MUKO_LITERAL for an unresolved code.
   */
  private void dispLine(int row){
    this.txtseishikimeisho[row].setText(Mst.SeishikiMeisho);
    this.txtnumberkey[row].setText(Mst.NumberKey);
    this.txtkanakey[row].setText(Mst.KanaKey);
    this.txtromankey[row].setText(Mst.RomanKey);
    if (Mst.KamokuKari != null){
      this.txtkamokukari[row].setText(Mst.KamokuKari.HyojiMeisho);
      this.txtkamokukari[row].setRefRec(Mst.KamokuKari);
      if (Mst.KamokuKari.hasHojokamoku() && Mst.HojoKari != null){
        this.txthojokari[row].setText(Mst.HojoKari.HyojiMeisho);
        this.txthojokari[row].setRefRec(Mst.HojoKari);
      }
      else{
        this.txthojokari[row].setText("");
        this.txthojokari[row].setRefRec(null);
      }
    }
    else{
      this.txtkamokukari[row].setText("");
      this.txtkamokukari[row].setRefRec(null);
      this.txthojokari[row].setText("");
      this.txthojokari[row].setRefRec(null);
    }
    this.setEditableHojo(true, Mst.KamokuKari, row);
    if (Mst.KamokuKashi != null){
      this.txtkamokukashi[row].setText(Mst.KamokuKashi.HyojiMeisho);
      this.txtkamokukashi[row].setRefRec(Mst.KamokuKashi);
      if (Mst.KamokuKashi.hasHojokamoku() && Mst.HojoKashi != null){
        this.txthojokashi[row].setText(Mst.HojoKashi.HyojiMeisho);
        this.txthojokashi[row].setRefRec(Mst.HojoKashi);
      }
      else{
        this.txthojokashi[row].setText("");
        this.txthojokashi[row].setRefRec(null);        
      }
    }
    else{
      this.txtkamokukashi[row].setText("");
      this.txtkamokukashi[row].setRefRec(null);
      this.txthojokashi[row].setText("");
      this.txthojokashi[row].setRefRec(null);
    }
    this.setEditableHojo(false, Mst.KamokuKashi, row);
    if (this.IsBumonkanri){      
      this.btnsettei[row].setAcEditable(true);
      this.btnsettei[row].setEnabled(true);      
      if (Mst.SumBumon != null){
        this.txtsumbumon[row].setText(Mst.SumBumon.HyojiMeisho);
      }
      else if (Mst.SumBumonCD == null || Mst.SumBumonCD.trim().equals("")
        || Mst.SumBumonCD.equals("0000")){
        this.txtsumbumon[row].setText("");        
      }
      else{
        this.txtsumbumon[row].setText(CInputRestrict.MUKO_LITERAL);
      }
    }
    else{
      this.txtsumbumon[row].setText("");
      this.btnsettei[row].setAcEditable(false);
      this.btnsettei[row].setEnabled(false);      
    }
    // The combo model depends on the login's contract flag, so it is rebuilt for every drawn row.
    this.cmbtaiogamen[row].setModel(Mst.getTaioGamenCM(this.logininfo.isKeiyakuTripleZaimu()));
    this.cmbtaiogamen[row].acSetSelectedItem(CTekiyoMst.getTypeName(Mst.TaioGamen));
  }
  /**
   * Clears every field in the row and disables both hojo boxes. The combo model still comes from
   * Mst, so callers set Mst to the row's blank record before calling.
   */
  private void dispBlankLine(int row){
    this.txtseishikimeisho[row].setText("");
    this.txtnumberkey[row].setText("");
    this.txtkanakey[row].setText("");
    this.txtromankey[row].setText("");
    this.txtkamokukari[row].setText("");
    this.txtkamokukari[row].setRefRec(null);
    this.txtkamokukashi[row].setText("");
    this.txtkamokukashi[row].setRefRec(null);
    this.txthojokari[row].setText("");
    this.txthojokari[row].setRefRec(null);
    this.txthojokari[row].setAcEditable(false);
    this.txthojokashi[row].setText("");
    this.txthojokashi[row].setRefRec(null);
    this.txthojokashi[row].setAcEditable(false);
    this.setEditableHojo(true, null, row);
    this.setEditableHojo(false, null, row);
    this.txtsumbumon[row].setText("");    
    // The 設定 button is usable on blank rows only while records are displayed under bumon control.
    if (this.IsBumonkanri && this.IsHyoji){      
      this.btnsettei[row].setAcEditable(true);
      this.btnsettei[row].setEnabled(true);
    }
    else{
      this.btnsettei[row].setAcEditable(false);
      this.btnsettei[row].setEnabled(false);
    }
    this.cmbtaiogamen[row].setModel(Mst.getTaioGamenCM(this.logininfo.isKeiyakuTripleZaimu()));
  }
  /**
   * Selects the debit (isKari) or credit hojo box and makes it editable only when the given kamoku
   * has hojo; a null kamoku disables it.
   */
  private void setEditableHojo(boolean isKari, CKamokuRec kamokucode, int row){
    CAcRefText hojobox =
      isKari ? this.txthojokari[row] : this.txthojokashi[row];
    if (kamokucode != null)
      hojobox.setAcEditable(kamokucode.hasHojokamoku());
    else
      hojobox.setAcEditable(false);
  }
  /**
   * Clears the hojo box when the kamoku is missing or has no hojo, then clears it if the selected
   * hojo is not in the new kamoku's hojo table. Only the text box changes; the record's hojo
   * fields are not touched here.
   */
  private void resetHojo(boolean isKari, CKamokuRec kamoku, int row){
    CAcRefText hojobox =
      isKari ? this.txthojokari[row] : this.txthojokashi[row];
    if (kamoku == null || !kamoku.hasHojokamoku()){
      hojobox.setText("");
      hojobox.setRefRec(null);
    }
    CHojokamokuRec hojo = (CHojokamokuRec)hojobox.getRefRec();
    if (kamoku != null && hojo != null){
      if (CRefTables.getHojokamoku(kamoku.ID).get(hojo.ID) == null){
         hojobox.setText("");
         hojobox.setRefRec(null);
      }
    }
  }
  /**
   * Scroll value is the top record index, extent is the row count and the range is the array's
   * index bounds.
   */
  private void setbodyScrollBar(){
      this.bodyScrollBar.setValues(this.TopIndex[Bodysu],MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
  }
  /**
   * A chosen header bumon stores its pattern, found from the bumon ID, with that ID; an empty
   * field falls back to the codes from InputRestrict.
   */
  private void checktxtHeaderSumBumon(){
    CBumonRec bumon =
      (CBumonRec)this.txtHeaderSumBumon.getRefRec();
    if (bumon != null){
      this.saveHdSumBumon(CRefTables.getPatternRec(bumon.ID).ID,bumon.ID);      
    }
    else{
      this.saveHdSumBumon(this.InputRestrict.getPatternCD(),this.InputRestrict.getSumBumonCD());
    }
  }
  /**
   * A blank name shows the error label with message 7 and stores an empty string; otherwise the
   * right-trimmed text is stored in Mst.
   */
  private void checkSeimeisho(SyreLiaEvent e){
    if (CSjis.AcTrim(this.txtseishikimeisho[e.Index].getText()).equals("")){
      setErrMsgLabel(this.txtseishikimeisho[e.Index], CMessages.getMessage(7));
      Mst.SeishikiMeisho = "";
    }
    else
      Mst.SeishikiMeisho = CSjis.AcRightTrim(this.txtseishikimeisho[e.Index].getText());
  }
  /**
   * The code, kana and roman key checks share one rule: blank input stores an empty string,
   * otherwise the right-trimmed text is stored in Mst.
   */
  private void checkCodeky(SyreLiaEvent e){
    if (CSjis.AcTrim(this.txtnumberkey[e.Index].getText()).equals("")){
      Mst.NumberKey = "";
    }
    else
      Mst.NumberKey = CSjis.AcRightTrim(this.txtnumberkey[e.Index].getText());
  }
  private void checkKanaky(SyreLiaEvent e){
    if (CSjis.AcTrim(this.txtkanakey[e.Index].getText()).equals("")){
      Mst.KanaKey = "";
    }
    else
      Mst.KanaKey = CSjis.AcRightTrim(this.txtkanakey[e.Index].getText());
  }
  private void checkRomanky(SyreLiaEvent e){
    if (CSjis.AcTrim(this.txtromankey[e.Index].getText()).equals("")){
      Mst.RomanKey = "";
    }
    else
      Mst.RomanKey = CSjis.AcRightTrim(this.txtromankey[e.Index].getText());
  }
  /**
   * Stores the chosen kamoku (or clears it), then updates the matching hojo box's editability and
   * drops a hojo that no longer fits the kamoku.
   */
  private void checkKamokuKari(SyreLiaEvent e){
    CKamokuRec tmp = (CKamokuRec)this.txtkamokukari[e.Index].getRefRec();
    if (tmp != null){
      this.Mst.KamokuKariID = tmp.ID;
      Mst.KamokuKari = tmp;
    }
    else{
      this.Mst.KamokuKariID = "";
      Mst.KamokuKari = null;
    }
    this.setEditableHojo(true, this.Mst.KamokuKari, e.Index);
    this.resetHojo(true, this.Mst.KamokuKari, e.Index);
  }
  /**
   * Copies the hojo reference into the record, or clears both ID and reference when the field is
   * empty.
   */
  private void checkHojoKari(SyreLiaEvent e){
    CHojokamokuRec tmp = (CHojokamokuRec)this.txthojokari[e.Index].getRefRec();
    if (tmp != null){
      this.Mst.HojoKariID = tmp.ID;
      Mst.HojoKari = tmp;
    }
    else{
      this.Mst.HojoKariID = "";
      Mst.HojoKari = null;
    }
  }
  private void checkKamokuKashi(SyreLiaEvent e){
    CKamokuRec tmp = (CKamokuRec)this.txtkamokukashi[e.Index].getRefRec();
    if (tmp != null){
      this.Mst.KamokuKashiID = tmp.ID;
      Mst.KamokuKashi = tmp;
    }
    else{
      this.Mst.KamokuKashiID = "";
      Mst.KamokuKashi = null;
    }
    this.setEditableHojo(false, this.Mst.KamokuKashi, e.Index);
    this.resetHojo(false, this.Mst.KamokuKashi, e.Index);
  }
  private void checkHojoKashi(SyreLiaEvent e){
    CHojokamokuRec tmp = (CHojokamokuRec)this.txthojokashi[e.Index].getRefRec();
    if (tmp != null){
      this.Mst.HojoKashiID = tmp.ID;
      Mst.HojoKashi = tmp;
    }
    else{
      this.Mst.HojoKashiID = "";
      Mst.HojoKashi = null;
    }
  }
  /**
   * Opens the row's sum-bumon dialog. Without full authority it does nothing when the header code
   * is null or "muko". The dialog starts from the record's codes when both are set, else the
   * header's. Results are applied when the dialog reports a change, or when the record's code is
   * unresolved and the dialog was not cancelled. Then the record is updated, marked modified, and
   * hojo outside the new bumon are cleared.
   */
  private void btnSettei_entered(SyreLiaEvent e){
    if (this.InputRestrict.hasAllAuthority() == false
      && (this.CurrentHdSumbumonCD == null
      || this.CurrentHdSumbumonCD.equals("muko"))) return;
    String ptCd = this.CurrentHdPatternCD;
    String sumbumonCd = this.CurrentHdSumbumonCD;
    int mstIndex = this.CurrentIndex + this.TopIndex[Bodysu];
    CTekiyoMst mst = (CTekiyoMst)MyArray.get(mstIndex);
    if (mst.SumBumonCD != null
      && mst.PatternCD != null){
        ptCd = mst.PatternCD;
        sumbumonCd = mst.SumBumonCD;
    }
    CSumBumonTreeRestrictDlg dlg =
      new CSumBumonTreeRestrictDlg(this, this.txtsumbumon[this.CurrentIndex],
        ptCd, sumbumonCd, this.CurrentHdPatternCD, this.CurrentHdSumbumonCD);
    dlg.setcanSelectSeigenNashi(false);
    CSumBumonTreeRestrictDlg.SumBumonRestrictRec rstRec =
      dlg.showDlg();
    if (dlg.hasChanged()
      || (this.checkIsMukoSumBumon(mst) && !dlg.wasCanceled())){
      // A null result means no bumon was chosen, so text, codes and reference are all cleared.
      if (rstRec == null){
        this.txtsumbumon[this.CurrentIndex].setText("");
        mst.SumBumonCD = null;
        mst.PatternCD = null;
        mst.SumBumon = null;
      }
      else{
        CRefArray sumbumons =
          CRefTables.getBumon(rstRec.PatternID);
        CBumonRec bumon = (CBumonRec)sumbumons.get(rstRec.Bumon.ID);
        if (bumon != null){
          this.txtsumbumon[this.CurrentIndex].setText(bumon.HyojiMeisho);
          mst.SumBumonCD = bumon.ID;
          mst.PatternCD = rstRec.PatternID;
          mst.SumBumon = bumon;        
        }
      }
      // Focus moves on to the debit kamoku field once a bumon is applied.
      this.NextCompo = this.txtkamokukari[this.CurrentIndex];
      this.MyArray.update(mstIndex);
      this.setModified(true);
      this.checkHojokariBySumBumon(mst, this.CurrentIndex);
      this.checkHojokashiBySumBumon(mst, this.CurrentIndex);
    }
  }
  /**
   * Under bumon control, true when a record has a sum-bumon code that did not resolve to a
   * CBumonRec and is neither blank nor "0000"; for example an unresolved "0123" gives true and
   * "0000" gives false.
   */
  private boolean checkIsMukoSumBumon(CTekiyoMst mst){
    if (!this.IsBumonkanri) return false;
    if (mst.SumBumon == null && mst.SumBumonCD != null
      && !mst.SumBumonCD.trim().equals("")
      && !mst.SumBumonCD.equals("0000")){
      return true;
    }
    return false;
  }
  /**
   * Skips non-editable or empty hojo boxes; otherwise drops a debit hojo the record's sum-bumon
   * cannot reach, from both the box and the record.
   */
  private void checkHojokariBySumBumon(CTekiyoMst mst, int row){
    if (this.txthojokari[row].getAcEditable() == false
      || this.txthojokari[row].getRefRec() == null) return;
    if (!this.isHojobelongtoTekiyoBumon(mst, (CHojokamokuRec)this.txthojokari[row].getRefRec())){
      this.txthojokari[row].setText("");
      this.txthojokari[row].setRefRec(null);
      mst.HojoKariID = "";
      mst.HojoKari = null;
    }
  }
  private void checkHojokashiBySumBumon(CTekiyoMst mst, int row){
    if (this.txthojokashi[row].getAcEditable() == false
      || this.txthojokashi[row].getRefRec() == null) return;
    if (!this.isHojobelongtoTekiyoBumon(mst, (CHojokamokuRec)this.txthojokashi[row].getRefRec())){
      this.txthojokashi[row].setText("");
      this.txthojokashi[row].setRefRec(null);
      mst.HojoKashiID = "";
      mst.HojoKashi = null;
    }
  }
  /**
   * Expands the hojo's pattern and sum-bumon to its code list and checks it against the record's
   * codes with mode 2; the record-versus-header checks elsewhere in this class use mode 1.
   */
  private boolean isHojobelongtoTekiyoBumon(CTekiyoMst mst, CHojokamokuRec hojo){
    return CHojokamokuRec.canAccessBySumBumon(
      CRefArray.getSumBumonCDs(
        this.RefTables, hojo.getPatternCD(), hojo.getSumBumonCD()),
        mst.getSumBumonCDs(), (byte)2);
  }
  /**
   * 追加: closes the frame when isBumonSettei fails and stops if unsaved edits are kept. Otherwise
   * it empties the array, switches to new mode with blank rows from the minimum index, clears
   * sorting, and disables both header buttons until the screen is cleared.
   */
  private void btnShinki_entered(SyreLiaEvent e){
    if (!this.isBumonSettei()){
      this.dispose();
      return;
    }
    if (!this.assureModify()){
      this.NextCompo = this.btnHyoji;
      return;
    }
    this.releaseLock();
    this.setStartThread();
    try{
      MyArray.readNothing();
    }
    catch(CAcException ex){
      this.setEndThread();
      CMsgBox.show(this, ex);
      this.NextCompo = this.btnShinki;
      return;
    }
    this.setEndThread();
    this.IsHyoji = true;
    this.ExecMode = MODE_NEW;
    this.pnlFG.changeMode(true, null);
    dispContents(MyArray.getMinIndex());
    this.clearSort();
    this.NextCompo = this.txtseishikimeisho[this.TopIndex[Bodysu]];
    this.setEnabledHeaderBtn(false);
    this.setModified(false);
  }
  /**
   * 表示: closes the frame when isBumonSettei fails and stops if unsaved edits are kept; otherwise
   * reloads from the server.
   */
  private void btnHyoji_entered(SyreLiaEvent e){
    if (!this.isBumonSettei()){
      this.dispose();
      return;
    }
    if (!this.assureModify()){
      this.NextCompo = this.btnHyoji;
      return;
    }
    this.readMyArrayfromSvr();
  }
  /**
   * Reads the first MaxMeisai records on a CAcWait worker that releases locks first. On failure
   * the message is shown and the display state is left unchanged. Otherwise the screen enters
   * modify mode and rows from the minimum index are drawn up to maxIndex, capped at MaxMeisai,
   * with blanks appended for the rest. Example: maxIndex 5 draws rows 0 to 4 and appends 19 blank
   * records.
   */
  private void readMyArrayfromSvr(){
    this.txtseishikimeisho[this.TopIndex[Bodysu]].requestFocus();
    this.CatchEx = null;
    this.cntRead = 0;
    this.setStartThread();
    ((CAcWait)new CAcWait(this,CMessages.getMessage(57),null){
      public void execute(){
        releaseLock();
        try{
          cntRead = MyArray.read(MaxMeisai);
        }catch(CAcException ex){
          CatchEx = ex;
        }
      }
      }).go();
    if (this.CatchEx != null){
      this.setEndThread();
      CMsgBox.show(this, CatchEx);
      this.NextCompo = this.txtseishikimeisho[this.TopIndex[Bodysu]];
      return;
    }
    this.IsHyoji = true;
    this.ExecMode = MODE_MODIFY;
    this.setEndReading();
    // If the array is still receiving further records, the thread end is left to the listener's
    // onClosed callback.
    if (!this.MyArray.isReceiving()) this.setEndThread();
    // A read count of zero or less only shows a message; the screen still switches to display mode
    // with blank rows.
    if (cntRead <= 0){
      CMsgBox.show(this, 4194339, "", "CMstTekiyoFrm");
    }
    this.pnlFG.changeMode(true, null);
    int maxIndex = this.MyArray.getMaxIndex();
    int minIndex = this.MyArray.getMinIndex();
    int max = (maxIndex < MaxMeisai)? maxIndex: MaxMeisai;
    this.TopIndex[Bodysu] = minIndex;
    int row = 0;
    for (int i = minIndex; i < max; i++){
      Mst = (CTekiyoMst)MyArray.get(i);
      dispLine(row++);
    }
    while (row < MaxMeisai){
      this.createNewMst();
      MyArray.add(this.Mst);
      this.dispBlankLine(row++);
    }
    this.setbodyScrollBar();
    this.clearSort();
    this.NextCompo = this.txtseishikimeisho[this.TopIndex[Bodysu]];
    this.setEnabledHeaderBtn(false);
    this.setModified(false);
  }
  /**
   * Checks one record in a fixed order and stops at the first failing rule, focusing the offending
   * field and showing its message. The rules, in order: empty name, then debit and credit hojo
   * outside the record's bumon. When the header has a code, a missing or unreachable sum-bumon is
   * next. The unresolved sum-bumon check runs only if nothing earlier failed.
   */
  private boolean lineIsErr(int scrIndex){
    boolean eSeishikiMeisho = false;
    boolean eKari = false;
    boolean eKashi = false;
    boolean eSumBumon = false;
    int mCode = 0;
    int mCodeParam = 0;
    CTekiyoMst mst = (CTekiyoMst)this.MyArray.get(scrIndex);
    if (mst.SeishikiMeisho == null
      || CSjis.AcTrim(mst.SeishikiMeisho).equals("")){
      eSeishikiMeisho = true;
      mCode = 7;
      int row = this.getScrIndexReDisp(scrIndex);
      this.txtseishikimeisho[row].requestFocus();
    }
    else if (mst.KamokuKari != null && mst.KamokuKari.hasHojokamoku()
      && mst.HojoKari != null
      && !this.isHojobelongtoTekiyoBumon(mst, mst.HojoKari)){
      eKari = true;
      mCode = 189;
      int row = this.getScrIndexReDisp(scrIndex);
      this.txthojokari[row].requestFocus();
    }
    else if (mst.KamokuKashi != null && mst.KamokuKashi.hasHojokamoku()
      && mst.HojoKashi != null
      && !this.isHojobelongtoTekiyoBumon(mst, mst.HojoKashi)){
      eKashi = true;
      mCode = 189;
      int row = this.getScrIndexReDisp(scrIndex);
      this.txthojokashi[row].requestFocus();
    }
    else if (this.CurrentHdSumbumonCD != null){
      if (mst.SumBumon == null){
        eSumBumon = true;
        mCode = 97;
        int row = this.getScrIndexReDisp(scrIndex);
        this.btnsettei[row].requestFocus();
      }
      else if (!CRefRec.canAccessBySumBumon(
        mst.SumBumon.SumBumonCds, this.HdSumBumonCDs, (byte)1)){
        eSumBumon = true;
        mCode = 189;
        int row = this.getScrIndexReDisp(scrIndex);
        this.btnsettei[row].requestFocus();
      }
    }
    if (mCode == 0 && this.checkIsMukoSumBumon(mst)){
      eSumBumon = true;
      mCode = 252;
      int row = this.getScrIndexReDisp(scrIndex);
      this.btnsettei[row].requestFocus();      
    }
    String mCodeP = (mCodeParam > 0)?CMessages.getMessage(mCodeParam):"";
    if (mCode != 0){
      CMsgBox.show(this, mCode, mCodeP, "CMstTekiyoFrm");
    }
    // At most one flag can be true because each branch sets exactly one and the last check runs
    // only when no code was set.
    return eSeishikiMeisho |  eKari | eKashi | eSumBumon;
  }
  /**
   * Recomputes function-key and menu enablement. F3 is first enabled only when the focused record
   * is inside the array bounds and deletable. With Shift held, F2 to F4 mirror copy, cut and paste
   * and the back-side functions are shown; without Shift they are set again from the base checks.
   * Menu items then copy the buttons' final states.
   */
  protected void btnControl()
  {
   btnF1.setEnabled(isF1enabled());
   btnF2.setEnabled(isF2enabled());
   btnF7.setEnabled(this.isF7enabled());
   btnF8.setEnabled(this.isF8enabled());
   btnF10.setEnabled(this.isF10enabled());
   btnF12.setEnabled(isF12enabled());
   int index = this.TopIndex[Bodysu] + this.CurrentIndex;
   boolean btnf3canEnabled = false;
   // The empty statement leaves btnf3canEnabled false when the array is missing or the index is
   // out of range, which also keeps MyArray.get from being called with a bad index.
   if (MyArray == null
     || this.MyArray.getMinIndex() > index
     || index >= MyArray.getMaxIndex());
   else btnf3canEnabled = this.isF3enabled()
     && ((CTekiyoMst)MyArray.get(this.TopIndex[Bodysu] + this.CurrentIndex)).canDelete() == true;

   btnF3.setEnabled(btnf3canEnabled);
   meiCopy.setEnabled(isCopyEnabled());
   meiTrim.setEnabled(isCutEnabled());
   meiPaste.setEnabled(isPasteEnabled());
   if (this.IsShiftPressed == true){
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
     this.setBackSideFunctionVisible();
   }
   else {
     btnF2.setEnabled(isF2enabled());
     btnF3.setEnabled(isF3enabled());
     btnF4.setEnabled(isF4enabled());
   }
   meiLineIns.setEnabled(this.btnF2.isEnabled());
   meiLineDel.setEnabled(this.btnF3.isEnabled());
   meiTorikeshi.setEnabled(this.btnF7.isEnabled());
   meiPrint.setEnabled(this.btnF10.isEnabled());
   meiClose.setEnabled(this.btnF12.isEnabled());
   meiHelp.setEnabled(this.btnF1.isEnabled());
   meiToroku.setEnabled(this.btnF8.isEnabled());
  }
  protected boolean isWidesize(){
    return true;
  }
  /**
   * A line may be cut only when its record allows deletion.
   */
  protected boolean canTrimLine(int index){
    if (((CTekiyoMst)MyArray.get(index)).canDelete() == true) return true;
    else return false;
  }
  /**
   * Drops every sort direction and the active type, then clears the previous column's arrow
   * through setClearSortFlg.
   */
  private void clearSort(){
    sortType   = -1;
    sortSeimeisho = false;
    sortHyojimeisho = false;
    sortNumberKey = false;
    sortKanaKey  = false;
    sortRomanKey = false;
    sortKikan      = false;
    sortKamokuKari    = false;
    sortKamokuKashi   = false;
    sortSumBumon       = false;
    sortTaioGamen      = false;
    this.setClearSortFlg();
  }
  /**
   * Each sort button toggles its direction and calls sortDisp with its type: 5 here, 0 for the
   * code key, 2 kana, 1 roman, 11 debit kamoku, 12 credit kamoku, 10 sum-bumon, 13 対応画面;
   * exceptions pass back to onEnteredShori.
   */
  private void btnSeimeisho_entered()throws CAcException{
    sortSeimeisho = !sortSeimeisho;
    try{
      this.sortDisp(5, this.sortSeimeisho);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnHyojimeisho_entered() throws CAcException{
    this.sortHyojimeisho = !this.sortHyojimeisho;
    try{
      this.sortDisp(3, this.sortHyojimeisho);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnNumberKey_entered()throws CAcException{
    this.sortNumberKey = !this.sortNumberKey;
    try{
      this.sortDisp(0, this.sortNumberKey);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnKanaKey_entered()throws CAcException{
    sortKanaKey = !sortKanaKey;
    try{
      sortDisp(2, this.sortKanaKey);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnRomanKey_entered()throws CAcException{
    sortRomanKey = !sortRomanKey;
    try{
      sortDisp(1, this.sortRomanKey);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnKamokuKari_entered()throws CAcException{
    this.sortKamokuKari = !this.sortKamokuKari;
    try{      
      this.sortDisp(11, this.sortKamokuKari);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnKamokuKashi_entered()throws CAcException{
    this.sortKamokuKashi = !this.sortKamokuKashi;
    try{
      this.sortDisp(12, this.sortKamokuKashi);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnSumBumon_entered()throws CAcException{
    this.sortSumBumon = !this.sortSumBumon;
    try{
      this.sortDisp(10, this.sortSumBumon);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnTaioGamen_entered()throws CAcException{
    this.sortTaioGamen = !this.sortTaioGamen;
    try{
      this.sortDisp(13, this.sortTaioGamen);
    }catch(CAcException ex){
      throw ex;
    }
  }
  private void btnYukoKikan_entered() throws CAcException{
    sortKikan = !sortKikan;
    try{
      sortDisp(4, sortKikan);
    }catch(CAcException ex){
      throw ex;
    }
  }
  /**
   * Makes in_sortType the active sort, keeping that column's direction and resetting the others,
   * then sorts and redraws from the same top. Example: with kana sorted, pressing the roman header
   * toggles sortRomanKey and sortDisp(1) clears sortKanaKey. A failed sort clears all sorting
   * before rethrowing.
   */
  private void sortDisp(int in_sortType, boolean in_sortFlg) throws CAcException{
    sortType = in_sortType;
    sortSeimeisho = (sortType == 5)? sortSeimeisho:false;
    sortHyojimeisho = (sortType == 3)? sortHyojimeisho:false;
    sortNumberKey = (sortType == 0)? sortNumberKey:false;
    sortKanaKey = (sortType == 2)? sortKanaKey:false;
    sortRomanKey = (sortType == 1)? sortRomanKey:false;
    sortKikan = (sortType == 4)? sortKikan:false;
    sortKamokuKari = (sortType == 11)? sortKamokuKari:false;
    sortKamokuKashi = (sortType == 12)? sortKamokuKashi:false;
    sortSumBumon     = (sortType == 10)? sortSumBumon:false;
    sortTaioGamen    = (sortType == 13)? sortTaioGamen:false;
    
    try{
      MyArray.sort(sortType, in_sortFlg);
    }catch(CAcException ex){
      this.clearSort();
      throw ex;
    }
    dispContents(this.TopIndex[Bodysu]);
  }
  /**
   * When the active type differs from the last drawn one, resets the old header's arrow to 0 and
   * remembers the new type. Example: svSortType 5 and sortType 2 reset btnSeimeisho and store 2.
   */
  private void setClearSortFlg(){
    if (this.svSortType != this.sortType){
      switch(svSortType){
        case 5:
          btnSeimeisho.setSortFlg(0);
          break;
        case 0:
          btnNumberKey.setSortFlg(0);
          break;
        case 2:
          btnKanaKey.setSortFlg(0);
          break;
        case 1:
          btnRomanKey.setSortFlg(0);
          break;
        case 10:
          btnSumBumon.setSortFlg(0);
          break;
        case 11:
          btnKamokuKari.setSortFlg(0);
          break;
        case 12:
          btnKamokuKashi.setSortFlg(0);
          break;
        case 13:
          btnTaioGamen.setSortFlg(0);
          break;
      }
      svSortType = sortType;
    }
  }
  /**
   * Stops background receiving and clears the array; a CAcException is shown to the user and
   * reported by returning false.
   */
  private boolean releaseLock(){
    this.MyArray.stopReceiving();
    try{
      MyArray.clearAll();
      return true;
    }catch(CAcException ex){
      CMsgBox.show(this, ex);
      return false;
    }
  }
  /**
   * IsHyoji is set false before dispContents so blank rows are drawn with their 設定 buttons
   * disabled. The header buttons are re-enabled and focus goes to the header field when it is
   * editable, else to 表示.
   */
  private void clearScreen(){
    this.setModified(false);
    this.IsHyoji = false;
    this.ExecMode = 0;
    dispContents(0);
    this.clearSort();
    this.pnlFG.changeMode(false, null);
    this.setEnabledHeaderBtn(true);
    if (this.txtHeaderSumBumon.getAcEditable()){
      this.txtHeaderSumBumon.requestFocus();      
    }
    else{
      this.btnHyoji.requestFocus();
    }
  }
  /**
   * Walks every array index between the bounds, skipping blank records, and returns false at the
   * first record lineIsErr rejects.
   */
  private boolean finalCheck(){
    int min = this.MyArray.getMinIndex();
    int max = this.MyArray.getMaxIndex();
    for (int i = min; i < max; i++){
      if (lineIsBlank(i)) continue;
      if (this.lineIsErr(i)) return false;
    }
    return true;
  }
  protected long getMyHelpTopic() {return 10010313L;}
  /**
   * Header 表示 and 追加 are disabled while records are displayed and re-enabled by clearScreen.
   */
  private void setEnabledHeaderBtn(boolean cond){
    this.btnHyoji.setEnabled(cond);
    this.btnShinki.setEnabled(cond);
  }
  /**
   * Gives the eight sortable header buttons the same arrow colours and sizes.
   */
  private void setSortButton(){
    this.btnSeimeisho.setSort(
      CAcConstantMst.COLOR_SORTEDGE1 , CAcConstantMst.COLOR_SORTEDGE2,
      CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    this.btnNumberKey.setSort(
      CAcConstantMst.COLOR_SORTEDGE1 , CAcConstantMst.COLOR_SORTEDGE2,
      CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    this.btnKanaKey.setSort(
      CAcConstantMst.COLOR_SORTEDGE1 , CAcConstantMst.COLOR_SORTEDGE2,
      CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    this.btnRomanKey.setSort(
      CAcConstantMst.COLOR_SORTEDGE1 , CAcConstantMst.COLOR_SORTEDGE2,
      CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    this.btnKamokuKari.setSort(
      CAcConstantMst.COLOR_SORTEDGE1 , CAcConstantMst.COLOR_SORTEDGE2,
      CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    this.btnKamokuKashi.setSort(
      CAcConstantMst.COLOR_SORTEDGE1 , CAcConstantMst.COLOR_SORTEDGE2,
      CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    this.btnSumBumon.setSort(
      CAcConstantMst.COLOR_SORTEDGE1 , CAcConstantMst.COLOR_SORTEDGE2,
      CAcConstantMst.COLOR_PNL1, 9, 7, 7);
    this.btnTaioGamen.setSort(
      CAcConstantMst.COLOR_SORTEDGE1 , CAcConstantMst.COLOR_SORTEDGE2,
      CAcConstantMst.COLOR_PNL1, 9, 7, 7);
  }
  /**
   * F4 opens a chooser for the focused field. Kamoku fields close their popup and open the kamoku
   * tree when editable. Hojo fields open their popup when one was built and the field is editable.
   * The header field opens the sum-bumon tree. Shift with a real event defers to the base handler.
   */
  protected void btnF4_actionPerformed(ActionEvent ex){
    if (ex!= null  && this.IsShiftPressed == true){
      super.btnF4_actionPerformed(ex);
      return;
    }
    this.clearSelectedLine();
    super.btnF4_actionPerformed(ex);
    if (this.CurrentField == this.txtkamokukari){
      this.KamokuPopupList.close();
      if (this.txtkamokukari[this.CurrentIndex].getAcEditable()){
        this.txtkamokukari[this.CurrentIndex].requestFocus();
        this.showTree(
          this.txtkamokukari[this.CurrentIndex],
          this.txthojokari[this.CurrentIndex], this.CurrentIndex);
      }
    }
    else if (this.CurrentField == this.txtkamokukashi){
      this.KamokuPopupList.close();
      if (this.txtkamokukashi[this.CurrentIndex].getAcEditable()){
        this.txtkamokukashi[this.CurrentIndex].requestFocus();
        this.showTree(
          this.txtkamokukashi[this.CurrentIndex],
          this.txthojokashi[this.CurrentIndex], this.CurrentIndex);
      }
    }
    else if (this.CurrentField == this.txthojokari){
      this.txthojokari[this.CurrentIndex].requestFocus();
      if (this.HojoPopupList != null & this.txthojokari[this.CurrentIndex].getAcEditable()){
        this.txthojokari[this.CurrentIndex].popup();
      }
    }
    else if (this.CurrentField == this.txthojokashi){
      this.txthojokashi[this.CurrentIndex].requestFocus();
      if (this.HojoPopupList != null & this.txthojokashi[this.CurrentIndex].getAcEditable()){
        this.txthojokashi[this.CurrentIndex].popup();
      }
    }
    else if (this.CurrentField == this.txtHeaderSumBumon){
      this.txtHeaderSumBumon.requestFocus();
      this.showHdSumBumonTree();
    }
  }
  /**
   * Opens the kamoku/hojo tree limited to the record's sum-bumon codes, or to the header's when
   * the record has none. A chosen kamoku or hojo is written between fakeFocusGain and
   * fakeFocusLost with the popup flag set around setText; after a hojo is chosen, focus moves to
   * the hojo field.
   */
  private void showTree(
    CAcRefText ptKamoku, CAcRefText ptHojo,
    int row){
    CTekiyoMst mst = (CTekiyoMst)MyArray.get(this.CurrentIndex +this.TopIndex[Bodysu]);
    String[] tekiyoCds = mst.SumBumon == null ? this.HdSumBumonCDs : mst.getSumBumonCDs();             
    CHKamokuTreeDlg dlg =
      new CHKamokuTreeDlg(
        this, ptKamoku, null, (short)1);
    dlg.setNeedSonotaHojo(true);  
    dlg.setBumonRestrict(tekiyoCds, true);
    dlg.KamokuRec = (CKamokuRec)ptKamoku.getRefRec();
    dlg.Show();
    CKamokuRec kamoku = dlg.KamokuRec;
    CHojokamokuRec hojo = dlg.HojokamokuRec;
    if (kamoku != null){
      this.pnlFG.fakeFocusGain(ptKamoku);
      ptKamoku.setAtSetTextByPopup(true);
      ptKamoku.setText(kamoku.HyojiMeisho);
      ptKamoku.setAtSetTextByPopup(false);
      ptKamoku.setRefRec(kamoku);
      this.pnlFG.fakeFocusLost();
    }
    if (hojo != null){
      this.pnlFG.fakeFocusGain(ptHojo);
      ptHojo.setAtSetTextByPopup(true);
      ptHojo.setText(hojo.HyojiMeisho);
      ptHojo.setAtSetTextByPopup(false);
      ptHojo.setRefRec(hojo);
      this.pnlFG.fakeFocusLost();
      ptHojo.requestFocus();
    }
  }
  CPopupRefSortList headerPopupListBumon;
  /**
   * Builds the header popup only when the field is editable; with no bumon list available the
   * field text is cleared instead.
   */
  private void setHeaderBumonPopup(){
    if (this.txtHeaderSumBumon.getAcEditable() == false) return;
    CRefArray ref = getHeaderBumonArray();
    if (ref != null && ref.size() > 0){
      headerPopupListBumon =new CPopupRefSortList(this, ref, (CDateRec)null);
      txtHeaderSumBumon.setPopupList(headerPopupListBumon);
    }
    else{
      txtHeaderSumBumon.setText("");
    }
  }
  /**
   * Takes the pattern list, keeps entries matching the restricted pattern code, and returns the
   * bumon tree of the first match as a flat list; null when no pattern matches or no tree exists.
   */
  private CRefArray getHeaderBumonArray(){
    CRefTree bumonTree = null;
    CRefRec currentPt = null;
    CRefArray ptref;
    {
      CRefArray tmp = CRefTables.getPattern((CDateRec)null);
      if (tmp == null) tmp = null;
      else tmp = tmp.getMatchedArray(this.InputRestrict.getPatternCD());
      ptref = tmp;
    }
    if (ptref != null && ptref.size() > 0){
      currentPt = ptref.get(0);      
      bumonTree = CRefTables.getBumonTree(currentPt.ID, (CDateRec)null);
    }
    return bumonTree != null ? bumonTree.getMyRefArray():null;
    
  }
  /**
   * Keeps the three header fields in step: both codes and the expanded code list are always
   * replaced together.
   */
  private void saveHdSumBumon(String pt, String bumon){
    this.CurrentHdPatternCD = pt;
    this.CurrentHdSumbumonCD = bumon;
    this.HdSumBumonCDs =
      CRefArray.getSumBumonCDs(this.RefTables, this.CurrentHdPatternCD,
      this.CurrentHdSumbumonCD);
  }
  /**
   * Without bumon control every record passes; otherwise the record decides from the header's
   * expanded codes.
   */
  private boolean isBelongtomyBumon(CTekiyoMst mst){
    if (!this.IsBumonkanri) return true;
    return mst.canModifyBySumBumon(this.HdSumBumonCDs);
  }
  /**
   * The header field is editable only with bumon control and full authority; the label is enabled
   * whenever bumon control is on.
   */
  private void setHeaderSumbumonEditable(){
    boolean edit = false;
    edit = this.IsBumonkanri && this.InputRestrict.hasAllAuthority();
    this.txtHeaderSumBumon.setAcEditable(edit);
    this.txtHeaderSumBumon.setEnabled(edit);
    this.lblHeaderBumon.setEnabled(this.IsBumonkanri);    
  }
  /**
   * Starts from the InputRestrict codes. Without bumon control the header is cleared and the
   * sum-bumon code set to null. With full authority the field is left for the user to fill.
   * Otherwise the restricted bumon is shown, or MUKO_LITERAL with "muko" codes when it cannot be
   * resolved, which btnSettei_entered treats as blocked.
   */
  private void dispHeaderBumon(){
    this.saveHdSumBumon(this.InputRestrict.getPatternCD(),
      this.InputRestrict.getSumBumonCD());
    if (!this.IsBumonkanri){
      this.txtHeaderSumBumon.setText("");
      this.txtHeaderSumBumon.setRefRec(null);
      this.CurrentHdSumbumonCD = null;
      return;
    }
    if (this.InputRestrict.hasAllAuthority()) return;
    if (this.txtHeaderSumBumon.getRefRec() == null){
      CRefArray ref = CRefTables.getBumon(this.InputRestrict.getPatternCD());
      CBumonRec bumon = null;
      if (ref != null) bumon = (CBumonRec)ref.get(this.InputRestrict.getSumBumonCD());
      if (bumon != null){
        this.txtHeaderSumBumon.setText(bumon.HyojiMeisho);
        this.txtHeaderSumBumon.setRefRec(bumon);        
      }
      else{
        this.txtHeaderSumBumon.setText(CInputRestrict.MUKO_LITERAL);
        this.saveHdSumBumon("muko", "muko");
      }
    }
  }
  /**
   * Opens the sum-bumon tree preselected with the current header bumon and applies the first
   * selected bumon. If that code is not in the pattern's bumon list, the header and both codes are
   * cleared; a cancelled dialog leaves everything unchanged.
   */
  private void showHdSumBumonTree(){
    CRefArray ref = getHeaderBumonArray();
    if (ref != null && ref.size() > 0){      
      CBumonRec current =
        (CBumonRec)this.txtHeaderSumBumon.getRefRec();
      CSumBumonTreeDlg ssd =
        new CSumBumonTreeDlg(
          this, this.txtHeaderSumBumon, (CDateRange)null,
          current == null ? null : this.CurrentHdPatternCD, current == null ? null : current.ID);
      CSumBumonTreeDlg.SumBumonRec rec = ssd.showDlg();
      if (rec != null){
        String bumonCd = rec.SelBumons[0];
        String patternId = rec.PatternID;
        CRefArray bumons = CRefTables.getBumon(patternId, (CDateRec)null);
        if (bumons != null && bumons.size() > 0){
          CBumonRec bumon = (CBumonRec)bumons.get(bumonCd);
          if (bumon != null){
            this.txtHeaderSumBumon.setRefRec(bumon);
            this.txtHeaderSumBumon.setText(bumon.HyojiMeisho);
            this.saveHdSumBumon(patternId, bumon.ID);
          }
          else{
            this.txtHeaderSumBumon.setRefRec(null);
            this.txtHeaderSumBumon.setText("");
            this.saveHdSumBumon(null, null);
          }
        }
      }
    }
  }
  /**フィールド個別のIMEモードを設定*/
  public void setImeModeOfFields(CEntryCommonSetting commonSetting)
  {
    // Kamoku fields use IME mode 3 and hojo fields mode 4.
    commonSetting.setImeMode(3, this.txtkamokukari);
    commonSetting.setImeMode(3, this.txtkamokukashi);
    commonSetting.setImeMode(4, this.txthojokari);
    commonSetting.setImeMode(4, this.txthojokashi);

  }
  /**
   * Keeps the scroll range in step with records the array receives in the background; onClosed
   * also ends the busy state, passing along any exception from the read.
   */
  private void myArrayListenerShori(){
    MyArray.addEventListener(new IThreadListener(){
      public void onRead(int cntRead){
        bodyScrollBar.setValues(
          TopIndex[Bodysu],MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
      }
      public void onClosed(CAcException ex){
        bodyScrollBar.setValues(
          TopIndex[Bodysu],MaxMeisai, MyArray.getMinIndex(), MyArray.getMaxIndex());
        setEndThread(ex);
      }
    });
  }
  /**
   * On opening, focus starts on the header bumon field when it is editable, otherwise on the 表示
   * button.
   */
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    if (this.txtHeaderSumBumon.getAcEditable()){
      this.txtHeaderSumBumon.requestFocus();            
    }
    else{
      this.btnHyoji.requestFocus();      
    }
  }
}
