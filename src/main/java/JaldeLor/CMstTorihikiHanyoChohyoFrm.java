/*
 * Maintains a master of report layouts that total accounts by trading partner. The user either
 * shows an existing layout picked in the combo or starts a new one, edits up to ten detail lines,
 * and registers the result with F8. ReadMyArrayfromSvr loads a CTorihikiHanyoChohyoMst through
 * MyArray and wraps it in the inner CDspArray, a title record plus a vector of line records.
 * dispContents paints that vector into the per-row component arrays, and the focus, change and
 * confirm handlers write edits back into the records. Each line is either an account line, whose
 * target accounts are moved between the left list and right tree by mListManager, or a total line,
 * whose checkboxes pick the account lines it adds up. Shared state such as mCurrentSelectedIndex,
 * mDspArray, IsHyoji and ExecMode decides which controls btnControl and setEnableToAll enable.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantKessan;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcLabel;
import AlnoVel.CAcList;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcTree;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComponent;

import AcData.C2ListManagerForKamoku;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefTables;
import AcData.CTorihikiHanyoChohyo;
import AcData.MstRec.CTorihikiHanyoChohyoMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Entry frame with absolute layout. Row 0 of the detail area is built from the single components
 * declared below, and the row arrays are indexed by screen row 0 to MaxMeisai-1, not by position
 * in the data vector.
 */
public class CMstTorihikiHanyoChohyoFrm extends CJaldeLorFrm {
  JPanel contentPane;

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menHelp = new JMenu();
  JMenu menEdit = new JMenu();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiDelete = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();

  ///////////////// [　ここから、画面コンポーネント定義部　]

  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlBodyFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlHeaderFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlMeisaiFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlItemFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlKamokuListFGsub = new CFieldGroupSub();

  CAcCombo cmbChyohyoTitle = new CAcCombo();
  CAcButton btnHyoji = new CAcButton();
  CAcButton btnNew = new CAcButton();
  CAcText txtChyohyoTitle = new CAcText(2);
  CAcKingakuText txtChyohyoTitleHyojijun = new CAcKingakuText();

  JLabel lblChyohyoTitle1   = new JLabel();
  CAcLabel lblLineNo        = new CAcLabel();

  CAcRadioButton radTypeKamoku   = new CAcRadioButton();
  CAcRadioButton radTypeGokei    = new CAcRadioButton();
  CAcText        txtUpperTitle   = new CAcText(2);
  CAcText        txtLowerTitle   = new CAcText(2);

  CAcRadioButton radTaishakuKari = new CAcRadioButton();
  CAcRadioButton radTaishakuKashi= new CAcRadioButton();
  CAcCheckBox chkKasan            = new CAcCheckBox();

  JLabel lblType       = new JLabel();
  JLabel lblTypeKamoku = new JLabel();
  JLabel lblTypeGokei  = new JLabel();
  JLabel lblChyohyoTitle = new JLabel();
  JLabel lblLowerTitle = new JLabel();
  JLabel lblUpperTitle = new JLabel();
  JLabel lblTaishaku   = new JLabel();
  JLabel lblKasan = new JLabel();

  /**
   * Number of detail rows on screen and the number of lines saved. Every row array below is sized
   * from it at field initialisation, and CDspArray uses it as the limit for saving, totals and
   * validation.
   */
  private int MaxMeisai = 10;

  CAcLabel[] lbllineno = new CAcLabel[MaxMeisai];

  CAcRadioButton[] radtypekamoku = new CAcRadioButton[MaxMeisai];
  CAcRadioButton[] radtypegokei = new CAcRadioButton[MaxMeisai];
  CAcText[] txtuppertitle = new CAcText[MaxMeisai];
  CAcText[] txtlowertitle = new CAcText[MaxMeisai];

  CAcRadioButton[] radtaishakukari = new CAcRadioButton[MaxMeisai];
  CAcRadioButton[] radtaishakukashi = new CAcRadioButton[MaxMeisai];
  CAcCheckBox[] chkkasan = new CAcCheckBox[MaxMeisai];
  /**
   * One button group per row, so that the account/total pair and the debit/credit pair are each
   * exclusive within their own row.
   */
  CButtonGroup[] grptype = new CButtonGroup[MaxMeisai];
  CButtonGroup[] grptaishaku = new CButtonGroup[MaxMeisai];

  CAcButton btnAdd = new CAcButton();
  CAcButton btnRemove = new CAcButton();
  CAcButton btnUp = new CAcButton();
  CAcButton btnDown = new CAcButton();

  CAcScrollPane scpKamokuLeft = new CAcScrollPane();
  CAcList lstKamokuLeft = new CAcList();
  CAcScrollPane scpKamokuRight = new CAcScrollPane();
  CAcTree treKamokuRight = new CAcTree();

  CAcButton btnToRight = new CAcButton();
  CAcButton btnToLeft = new CAcButton();
  CAcButton btnToLeftAll = new CAcButton();
  CAcButton btnToRightAll = new CAcButton();
  JLabel lblTaishoKamoku = new JLabel();
  JLabel lblMitaishoKamoku = new JLabel();

  ///////////////// ] ここまで、画面コンポーネント定義部　]

  /////////////////[　ここから、各種の変数定義部　]

  // 各リストボックスの左右移動管理クラス
  private C2ListManagerForKamoku  mListManager;
  // サーバよりデータ受領するためのクラス
  private CMstArray MyArray;
  // サーバより受領した選択中の帳票マスタデータ
 private CTorihikiHanyoChohyoMst mMst;
  // 画面表示用クラス
  private CDspArray mDspArray;

  /**
   * Screen row that held the selection before the latest focus change. DispRight compares it with
   * mCurrentSelectedIndex to skip redrawing when focus stays on the same row.
   */
  int mPreSelectedIndex = -1;
  int mCurrentSelectedIndex = -1;

  /**
   * ID of the layout to open on show. When it is null the screen starts in new mode; otherwise it
   * starts by showing that layout. It is cleared on each read and on delete, and set again after a
   * successful add.
   */
  String svSelectedChohyoTitleID = null;

  /**
   * Component that should take focus when the window opens. It is set by the show and new
   * handlers, which run from show() before the window-opened event arrives.
   */
  JComponent firstFocusField = null;

  /**
   * Background colour for the selected row. changeChkKasanJotai also uses it for the checkboxes
   * when the selected row is a total line.
   */
  private final static Color COLOR_SELECTEDLINE = new Color(255, 214, 175);

  ///////////////// [　ここから、workの変数定義部　]

  int cntRead = 0;
  /**
   * Key of the layout being read. It is a field, not a local, because the CAcWait subclass in
   * ReadMyArrayfromSvr reads it inside execute().
   */
  String mKey = null;
  JLabel lblChyohyoTitle2 = new JLabel();

  /////////////////[　ここから、コンストラクタ処理部　]

  public CMstTorihikiHanyoChohyoFrm(String selectedChohyoTitleID)
      throws CAcInstanceException {
    // A CAcException from setup is rethrown as CAcInstanceException so the caller learns the frame
    // could not be built. Any other exception is only printed, and construction then returns
    // normally.
    try {
      svSelectedChohyoTitleID = selectedChohyoTitleID;
      MyArray = new CMstArray();
      // The listener is registered before init, so it is already attached when MyArray starts.
      // Both of its callbacks are empty.
      myArrayListenerShori();
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      // Opens MyArray for this master type, with the program ID of this frame taken from
      // COperationInfo.
      MyArray.init(66616,
                   COperationInfo.getPgID(this));
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /////////////////[　ここから、画面作成処理部　]

  protected void jbInit() throws Exception {

    /////// [　コンポーネントのセットアップ処理　]

    contentPane = (JPanel)this.getContentPane();
    // Null layout: every component below is positioned by the explicit Rectangle bounds passed to
    // setBounds.
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    this.setSize(new Dimension(1024, 742));
    this.setResizable(false);
    this.setTitle("取引先別科目集計帳票マスタ");

    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    menFile.setMnemonic('F');

    meiToroku.setText("登録（S）");
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.setAccelerator(
      javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, Event.CTRL_MASK, false));
    meiToroku.setMnemonic('S');
    meiToroku.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiToroku_actionPerformed(event);
      }
    });
    meiDelete.setText("削除（D）");
    meiDelete.setBackground(CAcConstantMst.COLOR_PNL1);
    meiDelete.setMnemonic('D');
    meiDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiDelete_actionPerformed(event);
      }
    });
    meiClose.setText("終了（X）");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiClose_actionPerformed(event);
      }
    });
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    menEdit.setMnemonic('E');
    meiCopy.setText("コピー（C）");
    meiCopy.setMnemonic('C');
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setAccelerator(
        javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiCopy_actionPerformed(event);
      }
    });
    meiTrim.setText("切り取り（T）");
    meiTrim.setMnemonic('T');
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setAccelerator(
        javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, Event.CTRL_MASK, false));
    meiTrim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiTrim_actionPerformed(event);
      }
    });
    meiPaste.setText("貼り付け（P）");
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setAccelerator(
        javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, Event.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiPaste_actionPerformed(event);
      }
    });
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiTorikeshi_actionPerformed(event);
      }
    });
    menHelp.setText("ヘルプ（H）");
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setText("ヘルプ（H）");
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiHelp_actionPerformed(event);
      }
    });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        meiVersion_actionPerformed(event);
      }
    });
    pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL2);
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    this.setJMenuBar(jMenuBar1);

    ////////////////////////////////////////// [　pnlFG　]

    pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setBodyInterval(22);

    pnlHeaderFGSub.setOpaque(true);
    pnlHeaderFGSub.setBounds(new Rectangle(0, 0, 1010, 38));
    pnlHeaderFGSub.setLayout(null);
    pnlHeaderFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlHeaderFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    cmbChyohyoTitle.setBounds(new Rectangle(130, 9, 268, 20));
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(464, 9, 80, 20));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnNew.setText("追加");
    btnNew.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnNew.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnNew.setBounds(new Rectangle(549, 9, 80, 20));

    pnlBodyFGSub.setBounds(new Rectangle(6, 41, 1015, 588));
    pnlBodyFGSub.setOpaque(true);
    pnlBodyFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlBodyFGSub.setBorder(null);
    pnlBodyFGSub.setLayout(null);

    pnlMeisaiFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlMeisaiFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlMeisaiFGSub.setLayout(null);
    pnlMeisaiFGSub.setBounds(new Rectangle(0, 38, 1010, 545));
    pnlMeisaiFGSub.setOpaque(true);

    pnlItemFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlItemFGSub.setBorder(null);
    pnlItemFGSub.setLayout(null);
    pnlItemFGSub.setBounds(new Rectangle(18, 58, 535, 475));
    pnlItemFGSub.setOpaque(true);
    lblType.setText("タイプ");
    lblType.setBounds(new Rectangle(39, 6, 71, 21));
    lblType.setOpaque(true);
    lblType.setBorder(BorderFactory.createLineBorder(Color.black));
    lblType.setForeground(Color.white);
    lblType.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblType.setHorizontalAlignment(SwingConstants.CENTER);
    lblType.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTypeKamoku.setText("科目");
    lblTypeKamoku.setBounds(new Rectangle(39, 26, 36, 21));
    lblTypeKamoku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTypeKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblTypeKamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblTypeKamoku.setForeground(Color.white);
    lblTypeKamoku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTypeKamoku.setOpaque(true);
    radTypeKamoku.setBounds(new Rectangle(41, 48, 33, 21));
    radTypeKamoku.setHorizontalAlignment(SwingConstants.CENTER);
    radTypeKamoku.setBackground(Color.WHITE);
    radTypeKamoku.setBorder(BorderFactory.createEtchedBorder());
    radTypeKamoku.setBorderPainted(true);
    lblTypeGokei.setText("合計");
    lblTypeGokei.setOpaque(true);
    lblTypeGokei.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTypeGokei.setForeground(Color.white);
    lblTypeGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblTypeGokei.setHorizontalAlignment(SwingConstants.CENTER);
    lblTypeGokei.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTypeGokei.setBounds(new Rectangle(74, 26, 36, 21));
    radTypeGokei.setBounds(new Rectangle(76, 48, 32, 21));
    radTypeGokei.setHorizontalAlignment(SwingConstants.CENTER);
    radTypeGokei.setBackground(Color.WHITE);
    radTypeGokei.setBorder(BorderFactory.createEtchedBorder());
    radTypeGokei.setBorderPainted(true);
    lblChyohyoTitle.setText("帳票タイトル");
    lblChyohyoTitle.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblChyohyoTitle.setBounds(new Rectangle(49, 27, 82, 17));
    txtChyohyoTitle.setBounds(new Rectangle(130, 27, 268, 20));
    txtChyohyoTitle.setHorizontalAlignment(SwingConstants.LEFT);
    txtChyohyoTitle.setFont(CAcConstant.FONT_CHAR);
    txtChyohyoTitle.setMargin(CAcConstant.MARGIN_CHAR);
    txtChyohyoTitleHyojijun.setBounds(new Rectangle(452, 27, 29, 20));
    txtChyohyoTitleHyojijun.setHorizontalAlignment(SwingConstants.LEFT);
    txtChyohyoTitleHyojijun.setFont(CAcConstant.FONT_CHAR);
    txtChyohyoTitleHyojijun.setMargin(CAcConstant.MARGIN_CHAR);
    lblUpperTitle.setText("上段タイトル");
    lblUpperTitle.setBounds(new Rectangle(111, 26, 120, 21));
    lblUpperTitle.setFont(CAcConstant.FONT_BODYLITERAL);
    lblUpperTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lblUpperTitle.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblUpperTitle.setForeground(Color.white);
    lblUpperTitle.setBorder(BorderFactory.createLineBorder(Color.black));
    lblUpperTitle.setOpaque(true);
    txtUpperTitle.setMargin(CAcConstant.MARGIN_CHAR);
    txtUpperTitle.setFont(CAcConstant.FONT_CHAR);
    txtUpperTitle.setHorizontalAlignment(SwingConstants.LEFT);
    txtUpperTitle.setBounds(new Rectangle(111, 48, 120, 20));
    lblLowerTitle.setText("下段タイトル");
    lblLowerTitle.setOpaque(true);
    lblLowerTitle.setBorder(BorderFactory.createLineBorder(Color.black));
    lblLowerTitle.setForeground(Color.white);
    lblLowerTitle.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblLowerTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lblLowerTitle.setFont(CAcConstant.FONT_BODYLITERAL);
    lblLowerTitle.setBounds(new Rectangle(232, 26, 120, 21));
    txtLowerTitle.setBounds(new Rectangle(232, 48, 120, 20));
    txtLowerTitle.setHorizontalAlignment(SwingConstants.LEFT);
    txtLowerTitle.setFont(CAcConstant.FONT_CHAR);
    txtLowerTitle.setMargin(CAcConstant.MARGIN_CHAR);
    lblTaishaku.setText("借  貸");
    lblTaishaku.setBounds(new Rectangle(353, 26, 53, 21));
    lblTaishaku.setFont(CAcConstant.FONT_BODYLITERAL);
    lblTaishaku.setHorizontalAlignment(SwingConstants.CENTER);
    lblTaishaku.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblTaishaku.setForeground(Color.white);
    lblTaishaku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTaishaku.setOpaque(true);
    radTaishakuKari.setBounds(new Rectangle(353, 48, 26, 21));
    radTaishakuKari.setHorizontalAlignment(SwingConstants.CENTER);
    radTaishakuKari.setBackground(Color.WHITE);
    radTaishakuKari.setBorder(BorderFactory.createEtchedBorder());
    radTaishakuKari.setBorderPainted(true);
    radTaishakuKashi.setBounds(new Rectangle(380, 48, 26, 21));
    radTaishakuKashi.setHorizontalAlignment(SwingConstants.CENTER);
    radTaishakuKashi.setBackground(Color.WHITE);
    radTaishakuKashi.setBorder(BorderFactory.createEtchedBorder());
    radTaishakuKashi.setBorderPainted(true);
    lblKasan.setText("合計対象");
    lblKasan.setBounds(new Rectangle(433, 26, 71, 21));
    lblKasan.setHorizontalAlignment(SwingConstants.CENTER);
    lblKasan.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    chkKasan.setBounds(new Rectangle(433, 48, 71, 21));
    chkKasan.setHorizontalAlignment(SwingConstants.CENTER);
    chkKasan.setBorder(BorderFactory.createEtchedBorder());
    chkKasan.setBackground(Color.WHITE);
    chkKasan.setBorderPainted(true);

    btnAdd.setText("追加");
    btnAdd.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnAdd.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnAdd.setMargin(new Insets(2,2,2,2));
    btnAdd.setBounds(new Rectangle(39, 286, 77, 27));
    btnRemove.setText("削除");
    btnRemove.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnRemove.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnRemove.setMargin(new Insets(2,2,2,2));
    btnRemove.setBounds(new Rectangle(39, 315, 77, 27));
    btnUp.setText("↑上へ");
    btnUp.setBounds(new Rectangle(125, 286, 77, 27));
    btnUp.setMargin(new Insets(2,2,2,2));
    btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnUp.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnDown.setText("↓下へ");
    btnDown.setBounds(new Rectangle(125, 315, 77, 27));
    btnDown.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnDown.setMargin(new Insets(2,2,2,2));

    pnlKamokuListFGsub.setBorder(null);
    pnlKamokuListFGsub.setOpaque(false);
    pnlKamokuListFGsub.setBounds(new Rectangle(568, 60, 430, 466));
    pnlKamokuListFGsub.setLayout(null);

    lblTaishoKamoku.setText("集計対象科目");
    lblTaishoKamoku.setBounds(new Rectangle(30, 2, 78, 17));
    lblTaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    scpKamokuLeft.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpKamokuLeft.setBounds(new Rectangle(9, 24, 151, 423));
    lstKamokuLeft.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent event) {
        lstKamokuLeft_mouseClicked(event);
      }
    });
    lblMitaishoKamoku.setText("未設定科目");
    lblMitaishoKamoku.setBounds(new Rectangle(229, 2, 75, 17));
    lblMitaishoKamoku.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    scpKamokuRight.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scpKamokuRight.setBounds(new Rectangle(217, 24, 192, 423));
    treKamokuRight.addMouseListener(new MouseAdapter() {

      public void mouseClicked(MouseEvent event) {
        lstKamokuRight_mouseClicked(event);
      }
    });

    btnToLeftAll.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnToLeftAll.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnToLeftAll.setMargin(new Insets(2,2,2,2));
    btnToLeftAll.setBounds(new Rectangle(168, 163, 41, 27));
    btnToLeftAll.setText("<<-");
    btnToRightAll.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnToRightAll.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnToRightAll.setMargin(new Insets(2,2,2,2));
    btnToRightAll.setBounds(new Rectangle(168, 286, 41, 27));
    btnToRightAll.setText("->>");
    btnToRight.setText("->");
    btnToRight.setBounds(new Rectangle(168, 245, 41, 27));
    btnToRight.setMargin(new Insets(2,2,2,2));
    btnToRight.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnToRight.setBackground(CAcConstantMst.COLOR_IDO_1);
    btnToLeft.setText("<-");
    btnToLeft.setBounds(new Rectangle(168, 204, 41, 27));
    btnToLeft.setMargin(new Insets(2,2,2,2));
    btnToLeft.setForeground(CAcConstant.COLOR_ENABLE_T);
    btnToLeft.setBackground(CAcConstantMst.COLOR_IDO_1);

    lblLineNo.setHorizontalAlignment(SwingConstants.RIGHT);
    lblLineNo.setText("10");
    lblLineNo.setBounds(new Rectangle(8, 48, 28, 21));
    treKamokuRight.addTreeSelectionListener(new TreeSelectionListener() {

      public void valueChanged(TreeSelectionEvent event) {
        treKamokuRight_valueChanged(event);
      }
    });
    lblChyohyoTitle2.setBounds(new Rectangle(407, 29, 42, 17));
    lblChyohyoTitle2.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblChyohyoTitle2.setText("表示順");
    ////////////////////////////////////////////////////////////////////////////
    // コンポーネントの関係付け
    ////////////////////////////////////////////////////////////////////////////

    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    menFile.add(meiToroku);
    menFile.add(meiDelete);
    menFile.add(meiClose);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiTorikeshi);
    menHelp.add(meiHelp);

    contentPane.add(pnlFG, null);

    pnlFG.add(pnlBodyFGSub, null);

    pnlBodyFGSub.add(pnlHeaderFGSub, null);
    pnlHeaderFGSub.add(cmbChyohyoTitle, null);
    pnlHeaderFGSub.add(btnHyoji, null);
    pnlHeaderFGSub.add(btnNew, null);

    pnlBodyFGSub.add(pnlMeisaiFGSub, null);
    pnlMeisaiFGSub.add(pnlItemFGSub, null);
    pnlMeisaiFGSub.add(lblChyohyoTitle, null);
    pnlMeisaiFGSub.add(txtChyohyoTitle, null);
    pnlMeisaiFGSub.add(txtChyohyoTitleHyojijun, null);
    pnlMeisaiFGSub.add(pnlKamokuListFGsub, null);

    this.setMaxKetasu();

    lbllineno[0] = lblLineNo;

       radtypekamoku[0] = radTypeKamoku;
    radtypegokei[0] = radTypeGokei;
    txtuppertitle[0] = txtUpperTitle;
    txtlowertitle[0] = txtLowerTitle;

    radtaishakukari[0] = radTaishakuKari;
    radtaishakukashi[0] = radTaishakuKashi;
    chkkasan[0] = chkKasan;

    pnlItemFGSub.add(lbllineno, null);
    pnlItemFGSub.add(radtypekamoku, null);
    pnlItemFGSub.add(radtypegokei, null);
    pnlItemFGSub.add(txtuppertitle, null);
    pnlItemFGSub.add(txtlowertitle, null);
    pnlItemFGSub.add(radtaishakukari, null);
    pnlItemFGSub.add(radtaishakukashi, null);
    pnlItemFGSub.add(chkkasan, null);
    // Builds the two exclusive groups for every row. It reads every slot of the row arrays, so
    // slots 1 to MaxMeisai-1 must already be filled when this loop runs.
    for (int l = 0; l < MaxMeisai; l++) {
      grptype[l] = new CButtonGroup();
      grptype[l].add(radtypekamoku[l], false);
      grptype[l].add(radtypegokei[l], false);

      grptaishaku[l] = new CButtonGroup();
      grptaishaku[l].add(radtaishakukari[l], false);
      grptaishaku[l].add(radtaishakukashi[l], false);
    }
    pnlItemFGSub.add(lblType, null);
    pnlItemFGSub.add(lblTypeKamoku, null);
    pnlItemFGSub.add(lblUpperTitle, null);
    pnlItemFGSub.add(lblTypeGokei, null);
    pnlItemFGSub.add(lblLowerTitle, null);
    pnlItemFGSub.add(lblTaishaku, null);
    pnlItemFGSub.add(lblKasan, null);
    scpKamokuLeft.getViewport().add(lstKamokuLeft, null);
    scpKamokuRight.getViewport().add(treKamokuRight, null);
    pnlKamokuListFGsub.add(scpKamokuLeft, null);
    pnlKamokuListFGsub.add(scpKamokuRight, null);
    pnlKamokuListFGsub.add(btnToLeftAll, null);
    pnlKamokuListFGsub.add(btnToLeft, null);
    pnlKamokuListFGsub.add(btnToRight, null);
    pnlKamokuListFGsub.add(btnToRightAll, null);
    pnlKamokuListFGsub.add(lblTaishoKamoku, null);
    pnlKamokuListFGsub.add(lblMitaishoKamoku, null);
    pnlMeisaiFGSub.add(lblChyohyoTitle1, null);
    pnlMeisaiFGSub.add(lblChyohyoTitle2, null);

    pnlItemFGSub.add(btnAdd, null);
    pnlItemFGSub.add(btnRemove, null);
    pnlItemFGSub.add(btnUp, null);
    pnlItemFGSub.add(btnDown, null);

    //////////////////////////////////////////////////
    // コンポーネントの設定
    //////////////////////////////////////////////////

    setEntryFrmItems(pnlFG,MaxMeisai,0,cmbChyohyoTitle,null);

    // Function key setup and listener registration come last, after every component has been added
    // to its panel.
    setFunctionButton();

    addListeners();
  }

  /**
   * Copies the window title into the title label before the base class lays out the title area.
   * The bounds and icon are then overridden for the long-title image.
   */
  protected void setTitleLabels() {
    //  タイトルラベル、他
    lblTitle.setText(this.getTitle());
    super.setTitleLabels();

    setMstFrame();

    lblTitleImg.setBounds(new Rectangle(6, 0, 361, 32));
    lblTitle.setBounds(new Rectangle(0, 0, 359, 27));
    lblTitleImg.setIcon(CAcConstantKessan.IMAGE_TITLE_LONG);
  }

  /**
   *  各コンポーネントの最大桁数を設定します。<br>
   */
  protected void setMaxKetasu() {
    // Input limits: 4 for the display order, 40 for the report title, and 14 for each row's upper
    // and lower titles.
    txtChyohyoTitleHyojijun.setMaxLen(4);
    txtChyohyoTitle.setMaxLen(40);
    txtUpperTitle.setMaxLen(14);
    txtLowerTitle.setMaxLen(14);
  }

  /**
   * Initialisation that needs the account tables and the list manager runs on every show, after
   * the base class has made the window visible.
   */
  public void show() {
    super.show();
    setfirststate();
  }

  /**
   * Resets the frame to its start state. It fills the combo, builds mListManager from accounts
   * that have trading partners, clears the screen, then opens either a new or an existing layout.
   */
  private void setfirststate() {
    pnlFG.setModeSensitive(true);
    IsHyoji = false;
    setModified(false);

    ////////////////////////////////////////////////////////////
    // 取引を持つ科目集合を作成し、
    // 左側科目リストの生成・設定
    ////////////////////////////////////////////////////////////

    setChohyoComboArray();
    // Only accounts with trading partners become candidates. Each is paired with its position i in
    // the account table; getKamokuRecs builds the same pairing so that records loaded later line
    // up with these.
    CRefArray kamoku = CRefTables.getKamoku();
    CRefArray cont = new  CRefArray();
    int len =kamoku.size();
    for(int i=0;i<len;i++){
      CKamokuRec rec = (CKamokuRec)kamoku.get(i);
      if(rec.hasTorihiki()){
        cont.add(new C2ListManagerForKamoku.C2ListManagerKamokuRec(rec,i));
      }
    }
    // mListManager must exist before setClearScreen, because setClearScreen calls
    // mListManager.clear(); F7 and delete rely on it having been built here.
    mListManager = new C2ListManagerForKamoku(this.lstKamokuLeft,this.treKamokuRight,cont);

    setClearScreen();

    // svSelectedChohyoTitleID was set by the constructor, and setChohyoComboArray has already
    // selected the matching item when one exists.
    if (svSelectedChohyoTitleID == null) {
      btnNew_entered();
    } else {
      btnHyoji_entered();
    }
  }

  /**
   * After the base handling, focus moves to the field chosen by the show or new handler that ran
   * during show().
   */
  protected void this_windowOpened(WindowEvent event) {
    super.this_windowOpened(event);
    if (firstFocusField != null) {
      firstFocusField.requestFocus();
    }
  }

  /**
   * Fills the combo from the reference table of layouts. The saved ID is selected when found;
   * otherwise the first item is selected. With a null or empty table, nothing is selected (index
   * -1), which btnHyoji_entered treats as no layout.
   */
  private void setChohyoComboArray() {
    CRefArray array = CRefTables.getTorihikiHanyoChohyoArray();
    if (array != null && array.size() > 0) {
      cmbChyohyoTitle.setModel(array.getComboModel());
      if (svSelectedChohyoTitleID == null) {
        cmbChyohyoTitle.acSetSelectedIndex(0);
      } else {
        CRefRec rec = array.get(svSelectedChohyoTitleID);
        if (rec == null) {
          cmbChyohyoTitle.acSetSelectedIndex(0);
        } else {
          cmbChyohyoTitle.acSetSelectedItem(rec);
        }
      }
    } else {
      cmbChyohyoTitle.acSetSelectedIndex(-1);
    }
  }

  // 画面モード切替
  private void setEnableToAll(boolean sw){
    // true is edit mode: the header picker is locked and the detail fields open. false is browse
    // mode: the reverse. The total checkboxes are disabled in both modes; only changeChkKasanJotai
    // enables them, according to the selected row.
    if (sw) {
      btnHyoji.setEnabled(false);
      btnNew.setEnabled(false);
      cmbChyohyoTitle.setEnabled(false);
      pnlFG.changeMode(true, CAcConstant.COLOR_MMODECHAR);
      txtChyohyoTitle.setEditable(true);
      txtChyohyoTitleHyojijun.setEditable(true);
      btnAdd.setEnabled(true);
      btnRemove.setEnabled(true);
      btnDown.setEnabled(true);
      btnUp.setEnabled(true);
      for (int i = 0; i < MaxMeisai; i++) {
        radtypekamoku[i].setEnabled(true);
        radtypegokei[i].setEnabled(true);
        radtaishakukari[i].setEnabled(true);
        radtaishakukashi[i].setEnabled(true);
        chkkasan[i].setEnabled(false);
      }
    }
    else {
      btnHyoji.setEnabled(true);
      btnNew.setEnabled(true);
      cmbChyohyoTitle.setEnabled(true);
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
      txtChyohyoTitle.setEditable(false);
      txtChyohyoTitleHyojijun.setEditable(false);
      btnAdd.setEnabled(false);
      btnRemove.setEnabled(false);
      btnDown.setEnabled(false);
      btnUp.setEnabled(false);
      for (int i = 0; i < MaxMeisai; i++) {
        radtypekamoku[i].setEnabled(false);
        radtypegokei[i].setEnabled(false);
        radtaishakukari[i].setEnabled(false);
        radtaishakukashi[i].setEnabled(false);
        chkkasan[i].setEnabled(false);
      }
    }
  }

  /**
   * Empty override; this frame has no fiscal-year handling of its own.
   */
  protected void setCurrentNendo(){}

  /**
   * ファンクションボタン表示設定
   */
  protected void setFunctionButton() {
    // Marks the F2 to F6 and F9 to F11 keys as enabled before the base class applies its own
    // function-button setup.
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);

    super.setFunctionButton();
  }

  /**
   * コンポーネント、各種設定
   */
  protected void setFieldToPaint() {
    // Tells the field group which row arrays begin and end a row for painting, starting at row
    // index 0.
    super.setFieldToPaint();
    pnlFG.SttCompo = radtypekamoku;
    pnlFG.EndCompo = radtaishakukashi;
    pnlFG.MinIndex = 0;
  }

  /**
   * Stops MyArray receiving and ends its master session before the frame itself is released.
   */
  public void dispose() {
    MyArray.stopReceiving();
    MyArray.terminateMst();
    super.dispose();
  }

  /**
   *  スクロールバーが移動された時に呼び出されます。<br>
   */
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent event) {
    // Scrolling is handed to the base handler; setbodyScrollBar below does nothing because all
    // lines fit on screen.
    onScrollBarChanged(event);
  }

  private void setbodyScrollBar() {
  }

  /**
   *  キーがタイピングされた時に呼び出されます。<br>
   */
  protected void this_keyPressed(KeyEvent event) {
    // Passes the valid line range to the base key handling, 0 to the number of lines held, or 0 to
    // 0 before anything is loaded. Any line selection is then cleared.
    super.this_keyPressed(event, 0, (mDspArray == null ? 0 : mDspArray.size()));
    clearSelectedLine();
  }

  /////////////////////////////////////////////////////////
  // データ受信のリスナー
  /////////////////////////////////////////////////////////

  /**
   * サーバよりデータを受信するためのリスナーを作成します。<br>
   */
  private void myArrayListenerShori() {
    // The listener ignores both read and close notifications; reads in this frame are synchronous
    // getMst calls inside CAcWait.
    MyArray.addEventListener(new IThreadListener() {
      public void onRead(int row) {
      }
      public void onClosed(CAcException ex) {
      }
    });
  }

  /////////////////////////////////////////////////////////
  // 各コンポーネントからの流入動作定義部
  /////////////////////////////////////////////////////////

  /**
   * 各コンポーネントからの流入処理を行います
   * @param event SyreLiaEvent
   * @return NextCompo;
   */
  protected JComponent onEnteredShori(SyreLiaEvent event) {
    // Dispatches the buttons. Those that change the lines or the account lists send focus back to
    // the current field; up and down send it to the field of the row that moved. Show and new set
    // NextCompo themselves.
    if (event.Source == btnHyoji) {
      btnHyoji_entered();
    }
    else if (event.Source == btnNew) {
      btnNew_entered();
    }
    else if (event.Source == btnAdd) {
      btnAdd_entered();
      NextCompo = getCurrentCompo();
    }
    else if (event.Source == btnRemove) {
      btnRemove_entered();
      NextCompo = getCurrentCompo();
    }
    else if (event.Source == btnUp) {
      NextCompo = btnUp_entered();
    }
    else if (event.Source == btnDown) {
      NextCompo = btnDown_entered();
    }
    else if (event.Source == btnToLeft) {
      btnToLeft_entered();
      NextCompo = getCurrentCompo();
    }
    else if (event.Source == btnToRight) {
      btnToRight_entered();
      NextCompo = getCurrentCompo();
    }
    else if (event.Source == btnToLeftAll) {
      btnToLeftAll_entered();
      NextCompo = getCurrentCompo();
    }
    else if (event.Source == btnToRightAll) {
      btnToRightAll_entered();
      NextCompo = getCurrentCompo();
    }
    return super.onEnteredShori(event);
  }

  /**
   * Repaints the row highlight. The previous row is reset to white only when the selection moved.
   * The current row, if any, is painted COLOR_SELECTEDLINE and its checkbox state is refreshed.
   * With both indexes at -1 nothing changes.
   */
  private void setBackgroundColorOfSelectedLine() {
    if (mPreSelectedIndex != mCurrentSelectedIndex) {
      if (mPreSelectedIndex >= 0) {
        int i = mPreSelectedIndex;
     Color color = Color.white;
        radtypekamoku[i].setBackground(color);
        radtypegokei[i].setBackground(color);
        txtuppertitle[i].setBackground(color);
        txtlowertitle[i].setBackground(color);
        radtaishakukari[i].setBackground(color);
        radtaishakukashi[i].setBackground(color);
      }
    }
    if (mCurrentSelectedIndex >= 0) {
      int i = mCurrentSelectedIndex;
      Color color = COLOR_SELECTEDLINE;
      radtypekamoku[i].setBackground(color);
      radtypegokei[i].setBackground(color);
      txtuppertitle[i].setBackground(color);
      txtlowertitle[i].setBackground(color);
      radtaishakukari[i].setBackground(color);
      radtaishakukashi[i].setBackground(color);

      changeChkKasanJotai(i);
    }
  }

  /**
   * When the given row is a total line, every non-total row's checkbox is enabled and tinted, so
   * it can be ticked as an addend, and total rows stay disabled. When the given row is an account
   * line, all checkboxes are disabled and white.
   */
  private void changeChkKasanJotai(int currentindex) {
    boolean IsSelected = radtypegokei[currentindex].isSelected();
    Color color = IsSelected ? COLOR_SELECTEDLINE : Color.white;
    for (int i = 0; i < MaxMeisai; i++) {
      chkkasan[i].setBackground(color);
      if (IsSelected) {
        if (radtypegokei[i].isSelected()) {
          chkkasan[i].setEnabled(false);
        }
        else {
          chkkasan[i].setEnabled(true);
        }
      }
      else  {
        chkkasan[i].setEnabled(false);
      }
    }
  }

  /**
   * フォーカス取得時に呼び出されます
   * @param event SyreLiaEvent
   */
  protected void onFocusGetShori(SyreLiaEvent event) {
    // The old selection is kept first so DispRight and the highlight can tell whether the row
    // changed. Focus on a checkbox does not move the selection, so ticking a box still edits the
    // total line that was selected. Focus on a header field sets the selection to -1.
    mPreSelectedIndex = mCurrentSelectedIndex;
    if (event.Index >= 0 && event.Source != chkkasan) {
      mCurrentSelectedIndex = event.Index;
    }
    else if (event.Source == txtChyohyoTitle || event.Source == txtChyohyoTitleHyojijun
    || event.Source == cmbChyohyoTitle || event.Source == btnHyoji || event.Source == btnNew) {
      mCurrentSelectedIndex = -1;
    }
    super.onFocusGetShori(event);
    setBackgroundColorOfSelectedLine();
    DispRight(event.Index,false);
    btnControl();
  }

  /**
   * Shows the right-hand detail for a row. Nothing happens when no data is loaded, when the index
   * is negative, or when no row is selected. Unless isforced is set, it redraws only when the
   * selection changed. An account line loads its accounts into mListManager and clears every
   * checkbox; a total line disables the lists and ticks the rows it adds up.
   */
  private void DispRight(int itemindex, boolean isforced) {
    if (mDspArray == null) return;
    if (itemindex < 0) return;
    if (mCurrentSelectedIndex < 0) return;
    boolean isChanged = mPreSelectedIndex != mCurrentSelectedIndex;
    boolean canDisp = isforced ? true : isChanged;
    if (canDisp) {
      itemindex += this.TopIndex[Bodysu];
      if (mDspArray.get(itemindex).IsKamoku()) {
        lstKamokuLeft.setEnabled(true);
        treKamokuRight.setEnabled(true);
        mListManager.setLeftListData(mDspArray.get(itemindex).KamokuRecs);
        dspKasans(null);//科目選択時はnullを渡して取引加算集計リストのクリアのみ行う（選択状態を全て解除する）
      }
      else {
        lstKamokuLeft.setEnabled(false);
        treKamokuRight.setEnabled(false);
        mListManager.clear();
        dspKasans(mDspArray.get(itemindex));
      }
    }
  }

  /**
   * With null, every checkbox is cleared. With a total record, each on-screen row is ticked only
   * if it is an account line found in that record's KasanRecs. Total rows always stay unticked.
   */
  private void dspKasans(CTorihikiHanyoChohyo rec) {
    if (rec == null) {
      for(int i = 0;i < MaxMeisai;i++){
        chkkasan[i].setSelected(false);
      }
    }
    else {
      for(int i = 0;i < MaxMeisai;i++){
        int itemindex = i + TopIndex[0];
        CTorihikiHanyoChohyo temprec = mDspArray.get(itemindex);
        if (temprec.IsKamoku()){
          if (isInMyKasan(temprec,rec.KasanRecs)) {
            chkkasan[i].setSelected(true);
          }
          else {
            chkkasan[i].setSelected(false);
          }
        }else{
          chkkasan[i].setSelected(false);
        }
      }
    }
  }

  /**
   * Membership is tested with ==, not equals, so a row counts only if the very same record object
   * is in the addend list. A null list gives false.
   */
  private boolean isInMyKasan(CTorihikiHanyoChohyo rec,Vector kasan){
    if (kasan == null) return false;
    int max = kasan.size();
    for(int i=0; i<max; i++){
      if(rec == (CTorihikiHanyoChohyo)kasan.get(i)){
        return true;
      }
    }
    return false;
  }

  /**
   * 値変更時に呼び出されます
   * @param event SyreLiaEvent
   */
  protected void onChangedShori(SyreLiaEvent event) {
    // A change of type rewrites the record's type, refreshes the checkbox state and forces the
    // right-hand detail to redraw, because the row may have switched between account and total. It
    // also updates the formula tooltip. A checkbox change edits the addends of the selected total
    // line.
    super.onChangedShori(event);
    if (event.Source == radtypekamoku || event.Source == radtypegokei) {
      CTorihikiHanyoChohyo rec = mDspArray.get(event.Index + TopIndex[0]);
      checkRadType(event, rec);
      changeChkKasanJotai(event.Index);
      DispRight(event.Index,true);
      setShikiOnToolTip(event.Index,rec);
    }
    else if (event.Source == chkkasan) {
      checkKasan(event);
    }
    btnControl();
  }

  private void setShikiOnToolTip(int i, CTorihikiHanyoChohyo rec) {
    if (rec.IsGokei()) {
      radtypegokei[i].setToolTipText(mDspArray.getGokeiShiki(rec));
    }
    else {
      radtypegokei[i].setToolTipText(null);
    }
  }

  /**
   *  開始行、スクロールバーの移り先決定。
   * @param direction int
   * @param modify int
   * return 移動の結果、スクロールが行われた場合：true
   *        移動先行がすべての行数より小さい場合：true
   *        移動先行がすべての行数より大きく、最下行が目一杯になる場合：false
   */
  protected boolean onBodyEndShori(int direction, int modify) {
    // Passes the line range from 0 to the number of lines held to the base scroll decision.
    // mDspArray must be loaded when this is called.
    return super.onBodyEndShori(direction,modify,0,mDspArray.size());
  }

  /**
   * 入力・選択完了時に呼び出されます
   * @param event SyreLiaEvent
   */
  protected void onConfirmShori(SyreLiaEvent event) {
    // Confirmations are ignored until a layout is displayed. Header fields have a negative
    // event.Index; detail fields carry their screen row.
    super.onConfirmShori(event);
    if(!IsHyoji){
      return;
    }
    // An empty title keeps focus on the title field and stops further processing. The display
    // order is then normalised, and focus moves on to row 0's upper title.
    if (event.Index < 0) {
      if (event.Source == txtChyohyoTitle) {
        if(checkChyohyoTitle(event)){
          NextCompo = txtChyohyoTitleHyojijun;
        }
        else{
          NextCompo = txtChyohyoTitle;
          return;
        }
      }
      else if (event.Source == txtChyohyoTitleHyojijun) {
        checkChyohyoTitleHyojijun(event);
        NextCompo = txtuppertitle[0];
      }
    }
    else {
      // Converts the screen row to a data index using the top line, then copies the confirmed
      // field into that record.
      int itemindex = event.Index + TopIndex[Bodysu];
      CTorihikiHanyoChohyo rec = mDspArray.get(itemindex);
      if (event.Source == txtuppertitle) {
        checkUpperTitle(event, rec);
      }
      else if (event.Source == txtlowertitle) {
        checkLowerTitle(event, rec);
      }
      else if (event.Source == radtaishakukari || event.Source == radtaishakukashi) {
        checkRadTaishaku(event, rec);
      }
      // ENTER on a row's credit button moves to the next row's upper title. On the last row, e.g.
      // row 9 with MaxMeisai 10, it wraps to row 0.
      if (event.Source == radtaishakukashi && event.Command.equals("ENTER")) {
        if (event.Index == this.MaxMeisai - 1) {
          NextCompo = txtuppertitle[0];
        }
        else {
          NextCompo = txtuppertitle[event.Index + 1];
        }
      }
    }
  }

  /**
   * 帳票タイトルのチェック
   * @param event SyreLiaEvent
   */
  private boolean checkChyohyoTitle(SyreLiaEvent event) {
    // The trimmed title is stored even when it is empty, so finalCheck sees the same value and
    // rejects it again at registration.
    String title = CSjis.AcTrim(txtChyohyoTitle.getText());

    // The title is kept in the title record's upper-title field, as CDspArray.setChohyoTitle
    // shows.
    mDspArray.setChohyoTitle(title);
    if (title == null || title.equals("")) {
      setErrMsgLabel(txtChyohyoTitle,CMessages.getMessage(7),"帳票タイトル");
      return false;
    }
    return true;
  }

  /**
   * A blank display order is stored as empty. Otherwise the field text is rewritten from its
   * getLong value, and the trimmed text read before that rewrite is what goes into the title
   * record.
   */
  private void checkChyohyoTitleHyojijun(SyreLiaEvent event) {
    String hyojijun = CSjis.AcTrim(txtChyohyoTitleHyojijun.getText());
    if (hyojijun == null || hyojijun.equals("")) {
      txtChyohyoTitleHyojijun.setText("");
    }
    else {
      txtChyohyoTitleHyojijun.setText(String.valueOf(txtChyohyoTitleHyojijun.getLong()));
    }
    mDspArray.setChohyoTitleHyojijun(hyojijun);
  }

  /**
   * 合計対象のチェック
   * @param event SyreLiaEvent
   */
  private void checkKasan(SyreLiaEvent event) {
    // Adds or removes the checkbox's row in the selected total line's KasanRecs. The indexOf
    // checks prevent a duplicate add and a remove of an absent row. The selected line's formula
    // tooltip is then rebuilt.
    if (mCurrentSelectedIndex < 0) return;
    CTorihikiHanyoChohyo parent = mDspArray.get(mCurrentSelectedIndex + TopIndex[0]);
    CTorihikiHanyoChohyo mine = mDspArray.get(event.Index + TopIndex[0]);
    if (chkkasan[event.Index].isSelected()) {
      if (parent.KasanRecs.indexOf(mine) < 0) {
        parent.KasanRecs.add(mine);
      }
    }
    else {
      if (parent.KasanRecs.indexOf(mine) >= 0) {
        parent.KasanRecs.remove(mine);
      }
    }
    setShikiOnToolTip(mCurrentSelectedIndex,parent);
  }

  /**
   * 上段タイトルのチェック
   * @param event SyreLiaEvent
   */
  private void checkUpperTitle(SyreLiaEvent event, CTorihikiHanyoChohyo rec) {
    // Stores the trimmed row text straight into the record; the maximum length is enforced by
    // setMaxKetasu.
    rec.m_UpperTitle = CSjis.AcTrim(txtuppertitle[event.Index].getText());
  }

  /**
   * 下段タイトルのチェック
   * @param event SyreLiaEvent
   */
  private void checkLowerTitle(SyreLiaEvent event, CTorihikiHanyoChohyo rec) {
    // Same as the upper title, for the lower-title field of the row.
    rec.m_LowerTitle = CSjis.AcTrim(txtlowertitle[event.Index].getText());
  }

  /**
   * タイプのチェック
   * @param event SyreLiaEvent
   */
  private void checkRadType(SyreLiaEvent event, CTorihikiHanyoChohyo rec) {
    // The row's group keeps exactly one of the pair selected, so if the account button is not on,
    // the record becomes a total line.
    if (radtypekamoku[event.Index].isSelected()) {
      rec.m_ItemType = CTorihikiHanyoChohyo.ITEMTYPE_KAMOKU;
    }
    else {
      rec.m_ItemType = CTorihikiHanyoChohyo.ITEMTYPE_GOKEI;
    }
  }


  /**
   * 借貸のチェック
   * @param event SyreLiaEvent
   */
  private void checkRadTaishaku(SyreLiaEvent event, CTorihikiHanyoChohyo rec) {
    // The record is marked debit when the debit button is on, and credit otherwise.
    rec.m_IsKarikata = radtaishakukari[event.Index].isSelected();
  }

  /*
   * 自分がcurrentかを判定
   */
  protected boolean isCurrentSet(SyreLiaEvent event, IAcComponent next) {
    // Reports the row-editing buttons and the account list and tree components as not current, and
    // every other source as current.
    if ( event.Source == btnAdd
        ||
         event.Source == btnRemove
        ||
         event.Source == btnUp
        ||
         event.Source == btnDown
        ||
         event.Source == scpKamokuLeft
        ||
         event.Source == lstKamokuLeft
        ||
         event.Source == scpKamokuRight
        ||
         event.Source == treKamokuRight
        ||
         event.Source == btnToRight
        ||
         event.Source == btnToLeft
        ||
         event.Source == btnToRightAll
        ||
         event.Source == btnToLeftAll) {
      return false;
    }
    return true;
  }

  /**
   * 明細行の表示設定
   * @param i int
   */
  protected void dispContents(int i) {
    // Records i as the top line, then paints the header fields and MaxMeisai rows. Rows past the
    // end of the data are shown blank. With no data loaded, everything is cleared.
    this.TopIndex[Bodysu] = i;
    if (mDspArray != null) {
      txtChyohyoTitle.setText(mDspArray.getChohyoTitle());
      txtChyohyoTitleHyojijun.setText(mDspArray.getChohyoTitleHyojijun());
      int size = mDspArray.size();
      for (int l = 0; l < MaxMeisai; l++) {
        int index = l + TopIndex[Bodysu];
        CTorihikiHanyoChohyo rec = null;
        if (index < size) {
          rec = mDspArray.get(index);
          dispLine(l, rec);
        }
        else{
          dispBlankLine(l);
        }
      }
    }
    else {
      txtChyohyoTitle.setText("");
      txtChyohyoTitleHyojijun.setText("");
      for (int l = 0; l < MaxMeisai; l++) {
        dispBlankLine(l);
      }
    }
    setbodyScrollBar();
  }

  /**
   * Fills one screen row from a record: line label, titles, type button and debit/credit button.
   * The formula tooltip is refreshed for both kinds of line, and it is cleared for account lines.
   */
  private void dispLine(int l, CTorihikiHanyoChohyo rec) {
    lbllineno[l].setText(getLineNo(l + 1));
    txtuppertitle[l].setText(rec.m_UpperTitle);
    txtlowertitle[l].setText(rec.m_LowerTitle);
    if (rec.IsKamoku()) {
      grptype[l].setSelected(radtypekamoku[l]);
      setShikiOnToolTip(l,rec);
    } else  {
      grptype[l].setSelected(radtypegokei[l]);
      setShikiOnToolTip(l,rec);
    }
    if (rec.m_IsKarikata) {
      grptaishaku[l].setSelected(radtaishakukari[l]);
    } else  {
      grptaishaku[l].setSelected(radtaishakukashi[l]);
    }
  }

  /**
   * Maps line numbers 1 to 10 to a distinct fixed label each and anything else to an empty string.
   * The escapes rise with the number, so sorting the labels as strings keeps line order.
   */
  private String getLineNo(int lineno) {
    switch (lineno) {
      case 1:
        return "\u2460";
      case 2:
        return "\u2461";
      case 3:
        return "\u2462";
      case 4:
        return "\u2463";
      case 5:
        return "\u2464";
      case 6:
        return "\u2465";
      case 7:
        return "\u2466";
      case 8:
        return "\u2467";
      case 9:
        return "\u2468";
      case 10:
        return "\u2469";
      default:
        return "";
    }
  }

  /**
   * A blank row shows its plain number, empty titles, and the account and debit buttons selected.
   * The record vector itself is left unchanged.
   */
  private void dispBlankLine(int l) {
    lbllineno[l].setText(String.valueOf(l + 1));
    txtuppertitle[l].setText("");
    txtlowertitle[l].setText("");
    grptype[l].setSelected(radtypekamoku[l]);
    grptaishaku[l].setSelected(radtaishakukari[l]);
  }

  // 表示ボタンでの流入設定処理
  private void btnHyoji_entered() {
    // Without a combo selection, e.g. when no layouts exist, a message is shown and focus goes to
    // the new button instead.
    if (cmbChyohyoTitle.getSelectedItem() == null) {
      CMsgBox.show(this,299,"");
      NextCompo = btnNew;
      firstFocusField = NextCompo;
      return;
    }
    if (ReadMyArrayfromSvr(false)) {
      NextCompo = txtChyohyoTitle;
      firstFocusField = NextCompo;
    }
    else {
      NextCompo = btnHyoji;
      firstFocusField = NextCompo;
    }
    firstFocusField.requestFocus();
  }

  // 追加ボタンでの流入設定処理
  private void btnNew_entered() {
    // Starts an empty layout. On success focus goes to the title field; on failure it stays on the
    // new button.
    if (ReadMyArrayfromSvr(true)) {
      NextCompo = txtChyohyoTitle;
      firstFocusField = NextCompo;
    }
    else {
      NextCompo = btnNew;
      firstFocusField = NextCompo;
    }
    firstFocusField.requestFocus();
  }

  /**
   * Loads the combo's layout, or prepares an empty one when isnew is set, and switches the screen
   * to edit mode. It returns false when nothing is selected, when the read throws anything other
   * than message 4194339, or when an existing layout comes back null. In those cases the screen
   * keeps its previous state.
   */
  private boolean ReadMyArrayfromSvr(boolean isnew) {
    mMst = null;
    svSelectedChohyoTitleID = null;
    if (isnew) {
      //処理なし
    }
    else {
      Object sitem = cmbChyohyoTitle.getSelectedItem();
      if (sitem == null) {
        return false;
      }
      mKey = ((CRefRec)sitem).ID;
      svSelectedChohyoTitleID = mKey;
    }
    // Wait表示を出すためのマルチスレッド
    CatchEx = null;
    // cntRead and CatchEx are reset before the wait thread starts, so an error from an earlier run
    // cannot be mistaken for one from this read.
    cntRead = 0;
    setStartThread();
    if (isnew) {
      //処理なし
    }
    else {
      // The wait dialog runs execute(), which releases MyArray's lock and clears received data
      // before fetching the master by mKey. Exceptions are passed back through CatchEx.
      new CAcWait(this, CMessages.getMessage(57), null) {
        public void execute() {
          releaseLock();
          try{
            mMst = (CTorihikiHanyoChohyoMst)MyArray.getMst(mKey);
          }
          catch(CAcException e){
            CatchEx = e;
          }
        }
      }.go();
      // Message 4194339 is not shown here; it leaves mMst null, so the not-found check below
      // reports it instead.
      if (CatchEx != null && CatchEx.MsgNo != 4194339) {
        setEndThread();
        CMsgBox.show(this, CatchEx);
        return false;
      }
    }
    setEndReading();
    if (! MyArray.isReceiving()) {
      setEndThread();
    }
    // An existing layout that was not found ends the read. For new mode, a null mMst is expected
    // and is replaced by an empty master.
    if (!isnew && mMst == null) {
      CMsgBox.show(this, 4194339,"");
      return false;
    }
    if (mMst == null) {
      mMst = new CTorihikiHanyoChohyoMst();
      ExecMode = MODE_NEW;
    }
    else {
      ExecMode = MODE_MODIFY;
    }
    // A new layout starts out modified, so leaving without registering triggers the
    // unsaved-changes check. A loaded layout starts out unmodified.
    mDspArray = new  CDspArray(mMst);
    IsHyoji = true;
    if (isnew) {
      setModified(true);
    }
    else {
      setModified(false);
    }
    dispContents(0);
    setEnableToAll(IsHyoji);
    this.refreshRightKamokuList();
    return true;
  }

  /**
   * Stops receiving and clears MyArray's lock and received data. It is used before a read and when
   * the screen is cleared. A failure is shown to the user and reported as false.
   */
  private boolean releaseLock() {
    MyArray.stopReceiving();
    try {
      MyArray.clearAll(); //ロック解除及び、受信データのクリア
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
      return false;
    }
    return true;
  }

  //追加ボタンでの流入設定処理
  private void btnAdd_entered() {
    if (mCurrentSelectedIndex < 0) return;
    setModified(true);
    mDspArray.insertLine(mCurrentSelectedIndex);
    dispContents(0);
    DispRight(mCurrentSelectedIndex,true);
    btnControl();
  }

  //削除ボタンでの流入設定処理
  private void btnRemove_entered() {
    // Removes the selected row; deleteLine refills the vector with a blank line so ten rows
    // remain, e.g. 10 lines become 9, then 10 again.
    if (mCurrentSelectedIndex < 0) return;
    setModified(true);
    mDspArray.deleteLine(mCurrentSelectedIndex);
    this.dispContents(0);
    DispRight(mCurrentSelectedIndex,true);
    btnControl();
  }

  //上へボタンでの流入設定処理
  private JComponent btnUp_entered() {
    // Moves the selected line up when canMoveUp allows it, for indexes 1 to 9, and returns the
    // component of the row above so focus follows the line. Otherwise focus stays where it is.
    if (mCurrentSelectedIndex >= 0) {
      if (mDspArray.canMoveUp(mCurrentSelectedIndex)) {
        setModified(true);
        mDspArray.moveUp(mCurrentSelectedIndex);
        dispContents(0);
        return getCurrentCompo(mCurrentSelectedIndex - 1);
      }
    }
    return getCurrentCompo();
  }

  //下へボタンでの流入設定処理
  private JComponent btnDown_entered() {
    // Mirror of btnUp_entered: allowed for indexes 0 to 8, and returns the component of the row
    // below.
    if (mCurrentSelectedIndex >= 0) {
      if (mDspArray.canMoveDown(mCurrentSelectedIndex)) {
        setModified(true);
        mDspArray.moveDown(mCurrentSelectedIndex);
        dispContents(0);
        return getCurrentCompo(mCurrentSelectedIndex + 1);
      }
    }
    return getCurrentCompo();
  }

  //未設定科目から集計対象科目へ移動
  private void btnToLeft_entered() {
    // Moves the accounts chosen in the right tree into the selected line's target list, but only
    // when a row is selected and the list manager allows the move.
    if (mCurrentSelectedIndex < 0) return;
    if (mListManager.canMoveRightToLeft()) {
      setModified(true);
      mListManager.onMoveRightToLeft();
    }
  }

  //集計対象科目から未設定科目へ移動
  private void btnToRight_entered() {
    // Moves the accounts chosen in the left list back to the unassigned tree, under the same
    // guards as the move to the left.
    if (mCurrentSelectedIndex < 0) return;
    if (mListManager.canMoveLeftToRight()) {
      setModified(true);
      mListManager.onMoveLeftToRight();
    }
  }

  //未設定科目すべてを集計対象科目へ移動
  private void btnToLeftAll_entered() {
    // Moves every account that can go from the right tree to the left list, guarded by the same
    // single-move check.
    if (mCurrentSelectedIndex < 0) return;
    if (mListManager.canMoveRightToLeft()) {
      setModified(true);
      mListManager.onMoveAllRightToLeft();
    }
  }

  //集計対象科目すべてを未設定科目へ移動
  private void btnToRightAll_entered() {
    // Moves every account back from the left list to the right tree, guarded by the same
    // single-move check.
    if (mCurrentSelectedIndex < 0) return;
    if (mListManager.canMoveLeftToRight()) {
      setModified(true);
      mListManager.onMoveAllLeftToRight();
    }
  }

  /**
   * [F7 消去] ボタン押下の処理。<br>
   */
  protected void btnF7_actionPerformed(ActionEvent e) {
    // Discards the current edit. If the user refuses to drop unsaved changes, focus returns to the
    // current field. Otherwise the lock is released, the screen cleared and the combo reloaded,
    // and focus goes to the combo, or to the new button when the combo is empty.
    clearSelectedLine();
    if (!assureModify()) {
      getCurrentCompo().requestFocus();
      return;
    }
    releaseLock();
    setClearScreen();
    setChohyoComboArray();
    if (cmbChyohyoTitle.getSelectedIndex() >= 0) {
      cmbChyohyoTitle.requestFocus();
    }
    else {
      btnNew.requestFocus();
    }
  }

  /**
   * With Shift held and a real event, F8 takes the base back-side action, which is delete per
   * btnControl. Otherwise it registers: title check, line warnings, confirmation, then add or
   * update.
   */
  protected void btnF8_actionPerformed(ActionEvent e) {
    if (!btnF8.isEnabled()) return;
    if (e != null && IsShiftPressed) {
      super.btnF8_actionPerformed(e);
      return;
    }
    if (!finalCheck()) return;
    // A line with no titles but with target accounts gives kind 1, message 310; a line with no
    // titles but with valid addends gives kind 2, message 311. Focus moves to that row first, and
    // the user may still continue with OK.
    int[] errMeisaiIndex = mDspArray.checkMeisai();
    if (errMeisaiIndex != null) {
      txtuppertitle[errMeisaiIndex[0]].requestFocus();
      if (CMsgBox.show(this,(errMeisaiIndex[1] == 1 ? 310 : 311),"",CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
        return;
      }
    }
    else {
      if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
        getCurrentCompo().requestFocus();
        return;
      }
    }
    // Flattens the title and the first MaxMeisai non-blank lines into the master before sending
    // it. This also renumbers m_ItemIndex and rewrites every m_KanrenItemIDs.
    mMst.TorihikiHanyoChohyos = mDspArray.getFinalTorihikiHanyoChohyo();
    // Wait表示を出すためのマルチスレッド。
    CatchEx = null;
    setWaitCursor();
    // A new layout is added and its ID kept, so the same layout is selected later; an existing one
    // is updated. Any failure is passed back through CatchEx.
    new CAcWait(this, CMessages.getMessage(58), null) {
      public void execute() {
        if (ExecMode == MODE_NEW) {
          try {
            MyArray.addMst(mMst);
            svSelectedChohyoTitleID = mMst.ID;
          } catch (CAcException ex) {
            CatchEx = ex;
          }
        }
        else {
          try {
            MyArray.updateMst(mMst);
          } catch (CAcException ex) {
            CatchEx = ex;
          }
        }
      }
    }.go();
    if (CatchEx != null) {
      setNormalCursor();
      CMsgBox.show(this, CatchEx);
      getCurrentCompo().requestFocus();
      return;
    }
    setNormalCursor();
    // After a successful add the mode becomes modify, so the next F8 updates the same master
    // instead of adding it again. The reference list is then re-sorted.
    ExecMode = MODE_MODIFY;
    CRefTables.sortTorihikiHanyoChohyoArray();
    setModified(false);
    btnControl();
    getCurrentCompo().requestFocus();
  }

  //データ確定時のチェック
  private boolean finalCheck() {
    // Only the title is required here; per-line problems are warnings raised by checkMeisai.
    String str = mDspArray.getChohyoTitle();
    if (str == null || str.trim().equals("")) {
      txtChyohyoTitle.requestFocus();
      CMsgBox.show(this, 7, "帳票タイトル", "");
      return false;
    }
    return true;
  }

  /**
   * Closes only if the user agrees to drop unsaved changes; otherwise the frame stays open
   * unchanged.
   */
  protected void btnF12_actionPerformed(ActionEvent e) {
    if (!this.assureModify()) {
      return;
    }
    dispose();
  }

  /**
   * ファンクションボタンの有効無効状態の設定
   */
  protected void btnControl() {
    // Edit menu items follow the base copy, cut and paste rules. With Shift held, F2 to F4 mirror
    // those items and F8 mirrors delete, so F8 deletes instead of registering.
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());

      setBackSideFunctionVisible();
    }
    else {
      btnF2.setEnabled(isF2enabled());
      btnF3.setEnabled(isF3enabled());
      btnF4.setEnabled(isF4enabled());
    }
    btnF7.setEnabled(isF7enabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());

    btnF8.setEnabled(isF8enabled());
    meiToroku.setEnabled(btnF8.isEnabled());

    // Delete applies only to a layout loaded from the server, never to one still in new mode.
    meiDelete.setEnabled(IsHyoji && ExecMode == MODE_MODIFY); // 既存データを表示中の時のみ有効
    IsMeiDeleteEnabled = meiDelete.isEnabled();
    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());
      btnF8.setEnabled(meiDelete.isEnabled());

      setBackSideFunctionVisible();
    }
    else {
      btnF4.setEnabled(isF4enabled());
      btnF8.setEnabled(isF8enabled());
    }

    // Row buttons use the data index, i.e. screen row plus top line. The four transfer buttons are
    // enabled only for an account line and only when the list manager allows that direction. With
    // no selection or nothing displayed, all eight are disabled.
    if (mCurrentSelectedIndex >= 0 && IsHyoji) {
      int index = mCurrentSelectedIndex + TopIndex[Bodysu];
      btnAdd.setEnabled(mDspArray.canInsertLine(index));
      btnRemove.setEnabled(mDspArray.canDeleteLine(index));
      btnUp.setEnabled(mDspArray.canMoveUp(index));
      btnDown.setEnabled(mDspArray.canMoveDown(index));
      if (mDspArray.get(index).IsKamoku()) {
        btnToLeft.setEnabled(mListManager.canMoveRightToLeft());
        btnToRight.setEnabled(mListManager.canMoveLeftToRight());
        btnToLeftAll.setEnabled(mListManager.canMoveRightToLeft());
        btnToRightAll.setEnabled(mListManager.canMoveLeftToRight());
      }
      else {
        btnToLeft.setEnabled(false);
        btnToRight.setEnabled(false);
        btnToLeftAll.setEnabled(false);
        btnToRightAll.setEnabled(false);
      }
    }
    else {
      btnAdd.setEnabled(false);
      btnRemove.setEnabled(false);
      btnUp.setEnabled(false);
      btnDown.setEnabled(false);
      btnToLeft.setEnabled(false);
      btnToRight.setEnabled(false);
      btnToLeftAll.setEnabled(false);
      btnToRightAll.setEnabled(false);
    }
  }

  /////////////////////////////////////////////////////////
  // workのSet処理
  /////////////////////////////////////////////////////////

  private void setClearScreen() {
    // Returns to browse mode with no data. ExecMode is 0 and the modified flag is cleared, so no
    // save prompt follows. Rows, checkboxes and account lists are emptied, the highlight repainted
    // and the buttons recomputed. mListManager must already exist.
    IsHyoji = false;
    ExecMode = 0;
    setModified(false);
    clearData();
    dispContents(0);
    dspKasans(null);
    mListManager.clear();
    setEnableToAll(IsHyoji);

    setBackgroundColorOfSelectedLine();
    btnControl();
  }

  /**
   * Drops the display data; dispContents then sees null and paints blank rows.
   */
  private void clearData() {
    if (mDspArray != null) {
      mDspArray.Clear();
      mDspArray = null;
    }
  }

  /**
   * Empty; the right-hand tree is filled through mListManager instead.
   */
  private void refreshRightKamokuList() {
  }

  /**
   * [登録(S)] メニュー押下の処理。<br>
   */
  private void meiToroku_actionPerformed(ActionEvent e) {
    // Passes null, so the Shift branch of F8 is skipped and the menu always registers.
    btnF8_actionPerformed(null);
  }

  /**
   * [削除(D)] メニュー押下の処理。<br>
   */
  private void meiDelete_actionPerformed(ActionEvent e) {
    // Only a layout loaded from the server can be deleted, after an OK/cancel confirmation. On
    // success the saved ID is cleared so the combo falls back to its first item, and the screen is
    // reset as it is for F7.
    if (!IsHyoji || ExecMode != MODE_MODIFY) return;
    if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) return;
    try {
      MyArray.deleteMst();
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
      return;
    }
    svSelectedChohyoTitleID = null;
    setClearScreen();
    setChohyoComboArray();
    if (cmbChyohyoTitle.getSelectedIndex() >= 0) {
      cmbChyohyoTitle.requestFocus();
    }
    else {
      btnNew.requestFocus();
    }
  }

  /**
   * No-argument variant that deletes through the delete menu handler.
   */
  protected void btnF8_actionPerformed() {
    meiDelete_actionPerformed(null);
  }

  /**
   * [終了(X)] メニュー押下の処理。<br>
   */
  protected void meiClose_actionPerformed(ActionEvent e) {
    // Menu close goes through F12, so unsaved changes are checked there too.
    btnF12_actionPerformed(null);
  }

  private void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }

  private void meiCopy_actionPerformed(ActionEvent e) {
    lineCopy(true);
  }

  /**
   * [取消(K)] メニュー押下の処理。<br>
   */
  private void meiTorikeshi_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }

  /**
   * [ヘルプ(H)] メニュー押下の処理。<br>
   */
  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  /**
   * [バージョン情報(A)] メニュー押下の処理。<br>
   */
  private void meiVersion_actionPerformed(ActionEvent e) {}

  /**
   * A window-closing request is routed through F12 and not passed to the base class, so the
   * unsaved-changes check decides whether the frame is disposed.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnF12_actionPerformed(null);
    }
    else {
      super.processWindowEvent(e);
    }
  }

  /**
   * A double click on an assigned account moves the selection back to the right tree, then focus
   * returns to the current field.
   */
  private void lstKamokuLeft_mouseClicked(MouseEvent e) {
    if (e.getClickCount() > 1 ) {
      btnToRight_entered();
      getCurrentCompo().requestFocus();
    }
  }

  /**
   * A double click in the right tree assigns the selected accounts to the current line.
   */
  private void lstKamokuRight_mouseClicked(MouseEvent e) {
    if (e.getClickCount() > 1 ) {
      btnToLeft_entered();
      getCurrentCompo().requestFocus();
    }
  }

  /**
   * Help topic number for this screen, returned for the F1 help action.
   */
  protected long getMyHelpTopic() {
    return 10010248;
  }

  ////////////////////////////////////////////////////////////////////////////
  //  ワイド画面対応
  ////////////////////////////////////////////////////////////////////////////
  protected boolean isWidesize() {
    // Marks this frame as using the wide screen layout.
    return true;
  }




  /**
   * Tree selection changes the transfer directions that are possible, so the button states are
   * recomputed.
   */
  void treKamokuRight_valueChanged(TreeSelectionEvent e) {
    btnControl();
  }

  //コンポーネント操作用クラス
  public class CDspArray {
    // 集計項目ヘッダー
    CTorihikiHanyoChohyo  m_TitleRec;
    // 集計項目明細
    Vector         m_HanyoChohyoVec;

    /**
     * Display model for one layout. It keeps the title record apart from a vector of line records
     * in which position equals line order, and on save it flattens them back into the master's
     * array. prepare resolves stored ID lists into object references: KamokuRecs for account
     * lines, and KasanRecs pointing at the very same line objects for totals.
     */
    public CDspArray(CTorihikiHanyoChohyoMst rec) {
      prepare(rec);
    }

    /**
     *  帳票タイトル
     */
    public String getChohyoTitle() {
      // The report title lives in the title record's upper-title field, and its display order in
      // m_ChohyoTitleHyojijun.
      return m_TitleRec.m_UpperTitle;
    }

    public void setChohyoTitle(String title) {
      m_TitleRec.m_UpperTitle = title;
    }

    /**
     *  帳票タイトル表示順
     */
    public String getChohyoTitleHyojijun() {
      return m_TitleRec.m_ChohyoTitleHyojijun;
    }

    public void setChohyoTitleHyojijun(String hyojijun) {
      m_TitleRec.m_ChohyoTitleHyojijun = hyojijun;
    }

    /**
     * Counts every line, including any pushed past MaxMeisai by insertLine.
     */
    public int size(){
      return m_HanyoChohyoVec.size();
    }

    public CTorihikiHanyoChohyo get(int i) {
      return (CTorihikiHanyoChohyo)m_HanyoChohyoVec.get(i);
    }

    /**
     * Drops both references; clearData then discards this object.
     */
    public void Clear(){
      m_TitleRec = null;
      m_HanyoChohyoVec = null;
    }

    /**
     * Insert and delete are always allowed; row limits are handled by the vector padding and by
     * saving only the first MaxMeisai lines.
     */
    public boolean canInsertLine(int index) {
      return true;
    }

    /**
     * The new account line goes before index, shifting later lines down by one.
     */
    public void insertLine(int index) {
      m_HanyoChohyoVec.add(index,CTorihikiHanyoChohyo.createNew(CTorihikiHanyoChohyo.ITEMTYPE_KAMOKU));
    }

    public boolean canDeleteLine(int index) {
      return true;
    }

    /**
     * After a removal leaves fewer than MaxMeisai lines, one blank line is appended at index
     * MaxMeisai-1, so checkMeisai and getFinalTorihikiHanyoChohyo can read indexes 0 to 9.
     */
    public void deleteLine(int index) {
      m_HanyoChohyoVec.remove(index);
      if (m_HanyoChohyoVec.size() < MaxMeisai) {
        addmst(MaxMeisai - 1,null);
      }
    }

    public boolean canMoveUp(int index) {
      if ( index > 0  && index < MaxMeisai) {
        return true;
      }
      else {
        return false;
      }
    }

    /**
     * Removing and reinserting at index-1 swaps the line with the one above; e.g. moving index 3
     * leaves it at 2, and the former 2 at 3.
     */
    public void moveUp(int index) {
      Object rec = m_HanyoChohyoVec.remove(index);
      m_HanyoChohyoVec.add(index - 1,rec);
    }

    /**
     * Valid for indexes 0 to MaxMeisai-2, so the last on-screen line cannot move down.
     */
    public boolean canMoveDown(int index) {
      if ( index >= 0  && index < MaxMeisai - 1) {
        return true;
      }
      else {
        return false;
      }
    }

    /**
     * Swaps the line with the one below it, the mirror of moveUp.
     */
    public void moveDown(int index) {
      Object rec = m_HanyoChohyoVec.remove(index);
      m_HanyoChohyoVec.add(index+1,rec);
    }

    /**
     * Builds a total line's formula from the labels of its addends. Addends that were deleted or
     * that sit at MaxMeisai or beyond are skipped. E.g. addends at indexes 3 and 0 give
     * getLineNo(4) and getLineNo(1), which are sorted and joined as the line-1 label, "+", then
     * the line-4 label. It returns a single space when every addend was skipped, and null for
     * account lines or an empty list.
     */
    public String getGokeiShiki(CTorihikiHanyoChohyo gokei) {
      String result = null;
      if (gokei.IsGokei() && gokei.KasanRecs != null && gokei.KasanRecs.size() > 0 ) {
        Vector tempvec = new Vector();
        int wkMax = gokei.KasanRecs.size();
        for ( int wki = 0 ; wki < wkMax ; wki++ ) {
          int index = m_HanyoChohyoVec.indexOf(gokei.KasanRecs.get(wki));
          // 削除済みの行と表示範囲外の行は式に含めない
          if (index < 0 || index >= MaxMeisai) continue;
          tempvec.add(getLineNo(index+1));
        }
        if (tempvec.size() <= 0) return " ";
        Object[] tempstrary = tempvec.toArray();
        Arrays.sort(tempstrary);
        StringBuffer buf = new StringBuffer();
        boolean first = true;
        for ( int oi = 0; oi < tempstrary.length; oi++ ) {
          if (!first) buf.append("+");
          buf.append(tempstrary[oi].toString());
          first = false;
        }
        result = buf.toString();
      }
      return result;
    }

    public int[] checkMeisai() {
      for (int i = 0; i< MaxMeisai; i++) {
        CTorihikiHanyoChohyo rec = (CTorihikiHanyoChohyo)m_HanyoChohyoVec.get(i);
        if (!isBlank(rec)) continue;
        if (rec.IsKamoku()) {
          if (rec.KamokuRecs != null && rec.KamokuRecs.size() > 0) {
            // タイトル未入力だが集計対象科目が設定されている
            return new int[]{i,1};
          }
        }
        else {
          if (rec.KasanRecs == null) continue;
          if ( isMyKasansYuko(rec)) {
            // タイトル未入力だが有効な加算が設定されている
            return new int[]{i,2};
          }
        }
      }
      return null;
    }

    /**
     * An addend counts only if it is still in the first MaxMeisai lines, is not a total line, and
     * is not a blank account line; the first one that passes makes this return true. These are the
     * same rules fixKanrenItemIDs applies when saving.
     */
    private boolean isMyKasansYuko(CTorihikiHanyoChohyo rec) {
      if (rec.KasanRecs == null) return false;
      int max = rec.KasanRecs.size();
      if (max <= 0) return false;
      Vector tempvec = new Vector();
      for (int ki = 0; ki < max; ki++) {
        CTorihikiHanyoChohyo krec = (CTorihikiHanyoChohyo)rec.KasanRecs.get(ki);
        int kindex = m_HanyoChohyoVec.indexOf(krec);
        if (kindex < 0) continue;
        if (kindex >= MaxMeisai) continue;
        if (krec.IsGokei()) continue;
        if (krec.IsKamoku() && isBlank(krec)) continue;
        return true;
      }
      return false;
    }

    public CTorihikiHanyoChohyo[] getFinalTorihikiHanyoChohyo() {
      Vector tempvec = new Vector();
      tempvec.add(m_TitleRec);
      int j = 0;
      for (int i = 0; i < MaxMeisai; i++) {
        CTorihikiHanyoChohyo rec = (CTorihikiHanyoChohyo)m_HanyoChohyoVec.get(i);
        if (!isBlank(rec)) {
          rec.m_ItemIndex = j;
          tempvec.add(rec);
        }
        j++;
      }
      int len = tempvec.size();
      for (int k = 0; k < len; k++) {
        CTorihikiHanyoChohyo temprec = (CTorihikiHanyoChohyo)tempvec.get(k);
        temprec.m_KanrenItemIDs = fixKanrenItemIDs(temprec);
      }
      return (CTorihikiHanyoChohyo[])tempvec.toArray(
        new CTorihikiHanyoChohyo[tempvec.size()]);
    }

    // m_HanyoChohyoVec を作成
    private void prepare(CTorihikiHanyoChohyoMst mst) {
      // Each record is placed at the vector position given by its m_ItemIndex; the title record is
      // kept apart, and one is created when the master has none.
      m_HanyoChohyoVec = new Vector();
      //配列に取り込む
      boolean isEnd = false;
      if (mst.TorihikiHanyoChohyos != null) {
       for(int i = 0; i < mst.TorihikiHanyoChohyos.length; i++) {
         if (mst.TorihikiHanyoChohyos[i].IsTitle()) {
           m_TitleRec = mst.TorihikiHanyoChohyos[i];
         }
         else {
           // m_ItemIndex の位置に配置する
           if (mst.TorihikiHanyoChohyos[i].IsKamoku()) {
             mst.TorihikiHanyoChohyos[i].KamokuRecs = getKamokuRecs(mst.TorihikiHanyoChohyos[i].m_KanrenItemIDs);
             mst.TorihikiHanyoChohyos[i].KasanRecs = new Vector();
           }
           else if(mst.TorihikiHanyoChohyos[i].IsGokei()) {
             mst.TorihikiHanyoChohyos[i].KamokuRecs = new Vector();
             mst.TorihikiHanyoChohyos[i].KasanRecs = getKasanRecs(mst.TorihikiHanyoChohyos[i].m_KanrenItemIDs, mst.TorihikiHanyoChohyos);
           }
           addmst(mst.TorihikiHanyoChohyos[i].m_ItemIndex, mst.TorihikiHanyoChohyos[i]);
           // isEnd reflects only the last line record processed, and is true when its m_ItemIndex
           // equals MaxMeisai.
           isEnd = mst.TorihikiHanyoChohyos[i].m_ItemIndex == MaxMeisai ? true : false;
         }
       }
      }
      // Otherwise the vector is padded with blank account lines up to MaxMeisai entries, e.g. a
      // master with lines at 0 and 1 ends with 10 entries.
      if (isEnd == false) {
        this.addmst(MaxMeisai - 1,null);
      }

      if(m_TitleRec == null) {
        m_TitleRec = CTorihikiHanyoChohyo.createNew(CTorihikiHanyoChohyo.ITEMTYPE_TITLE);
      }
    }

    /**
     * Turns stored account IDs into list-manager records for accounts with trading partners. The
     * result follows account-table order, not the stored order, and each record is paired with its
     * table position as in setfirststate.
     */
    private Vector getKamokuRecs(String[] kamokuCDs) {
      Vector result = new Vector();
      if (kamokuCDs == null) return result;
      CRefArray allkamoku = CRefTables.getKamoku();
      int len = allkamoku.size();
      for (int i = 0; i < len; i++) {
        CKamokuRec rec = (CKamokuRec)allkamoku.get(i);
        if (rec.hasTorihiki() && isInkamokuCDs(kamokuCDs,rec.ID) ) {
          result.add(new C2ListManagerForKamoku.C2ListManagerKamokuRec(rec,i));
        }
      }
      return result;
    }

    /**
     * Plain linear search with equals; a null ID array contains nothing.
     */
    private boolean isInkamokuCDs(String[] kamokuCDs, String id) {
      if (kamokuCDs == null) return false;
      for(int i=0; i<kamokuCDs.length;i++){
        if(kamokuCDs[i].equals(id)){
          return true;
        }
      }
      return false;
    }

    /**
     * Stored addend references are item indexes written as decimal strings; each is parsed and
     * resolved against the master's records. References that resolve to nothing are dropped.
     */
    private Vector getKasanRecs(String[] kasanItemIndexs, CTorihikiHanyoChohyo[] all) {
      Vector result = new Vector();
      int size = kasanItemIndexs == null ? 0 : kasanItemIndexs.length;
      for (int i = 0; i < size; i++) {
        CTorihikiHanyoChohyo rec = getByItemIndex(Integer.parseInt(kasanItemIndexs[i]),all);
        if (rec != null) {
          result.add(rec);
        }
      }
      return result;
    }


    /**
     * Only account lines can match, so an index that points at a total line, or at no line at all,
     * resolves to null.
     */
    private CTorihikiHanyoChohyo getByItemIndex(int itemindex, CTorihikiHanyoChohyo[] all) {
      int len = all == null ? 0 : all.length;
      for (int i = 0; i < len; i++) {
        if (all[i].IsKamoku() && all[i].m_ItemIndex == itemindex) {
          return all[i];
        }
      }
      return null;
    }

    //必要であれば配列に項目を追加。
    private void addmst(int index, CTorihikiHanyoChohyo rec) {
      // Appends entries until the vector reaches index+1, putting rec in the final slot and blank
      // account lines in the gaps; e.g. size 3 with index 5 adds blank, blank, rec. If the vector
      // already reaches index, nothing is added and rec is not stored.
      for (int size = m_HanyoChohyoVec.size(); size < index + 1; size++) {
        if (size == index && rec != null) {
          m_HanyoChohyoVec.add(rec);
        }
        else {
          m_HanyoChohyoVec.add(CTorihikiHanyoChohyo.createNew(CTorihikiHanyoChohyo.ITEMTYPE_KAMOKU));
        }
      }
    }

    /**
     * The title record is never blank; any other line is blank when both titles are null or
     * whitespace, whatever its accounts or addends.
     */
    private boolean isBlank(CTorihikiHanyoChohyo rec) {
      if (rec.IsTitle()) {
        return false;
      }
      if (rec.m_UpperTitle != null && !rec.m_UpperTitle.trim().equals("")) {
        return false;
      }
      if (rec.m_LowerTitle != null && !rec.m_LowerTitle.trim().equals("")) {
        return false;
      }
      return true;
    }

    /**
     * For an account line, returns the IDs of its target accounts. For any other record, returns
     * the m_ItemIndex values of addends that pass the same filter as isMyKasansYuko. An empty
     * result becomes null, as it does for the title record.
     */
    private String[] fixKanrenItemIDs(CTorihikiHanyoChohyo rec) {
      if (rec.IsKamoku()) {
        if (rec.KamokuRecs == null) return null;
        int len = rec.KamokuRecs.size();
        if (len <= 0) return null;
        Vector result = new Vector();
        for (int i = 0; i < len; i++) {
          result.add(((C2ListManagerForKamoku.C2ListManagerKamokuRec)rec.KamokuRecs.get(i)).Kamoku.ID);
        }
        return (String[])result.toArray(new String[result.size()]);
      }
      else {
        if (rec.KasanRecs == null) return null;
        int len = rec.KasanRecs.size();
        if (len <= 0) return null;
        Vector result = new Vector();
        for (int i = 0; i < len; i++) {
          CTorihikiHanyoChohyo temp = (CTorihikiHanyoChohyo)rec.KasanRecs.get(i);
          int index = m_HanyoChohyoVec.indexOf(temp);
          if (index < 0) continue;
          if (index >= MaxMeisai) continue;
          if (temp.IsGokei()) continue;
          if (temp.IsKamoku() && isBlank(temp)) continue;
          result.add(String.valueOf(((CTorihikiHanyoChohyo)m_HanyoChohyoVec.get(index)).m_ItemIndex));
        }
        if (result.size() <= 0) return null;
        return (String[])result.toArray(new String[result.size()]);
      }
    }
  }
}
