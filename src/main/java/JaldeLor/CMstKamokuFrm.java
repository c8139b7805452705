/*
 * Edits CKamokuMst master records through a Swing frame that pairs a tree (CKamokuGrpRec group
 * nodes over CKamokuRec leaves) with a fixed-layout entry form. Choosing a leaf loads its full
 * record from the server through CMstArray into the shared KamokuMst field, dispDetail copies it
 * to the form, and each confirm event copies one edited field back. F2 inserts a new or copied
 * node, the arrow buttons reorder leaves, and F8 saves through addMst or updateMst according to
 * ExecMode and then rebuilds the tree. SvNode, SvPath and ExIndex remember the loaded node so that
 * leaving it with unsaved changes can prompt and undo tree edits, and btnControl recomputes button
 * and menu states after these steps. The tree model is first built when show() runs.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcFilteringText;
import AlnoVel.CAcNumberText;
import AlnoVel.CAcRadioButton;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CButtonGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcDataVersionInfo;
import AcData.CAppInfo;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CMstArray;
import AcData.CRefKamokuTree;
import AcData.CRefTables;
import AcData.CSingleSelectionTree;
import AcData.MstRec.CKamokuMst;

import SyreLia.CEntryCommonSetting;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CAcRec;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Overrides hooks of CJaldeLorFrm (onConfirmShori, onEnteredShori, the btnFn actions and others)
 * and relies on inherited state such as IsHyoji, ExecMode, NextCompo, CurrentField, IsShiftPressed
 * and CatchEx, none of which is declared here.
 */
public class CMstKamokuFrm extends CJaldeLorFrm {

  /**
   * Passed unchanged to setEntryFrmItems in jbInit; nothing in this class changes it from 0.
   */
  private int MaxMeisai = 0;
  /**
   * Record currently shown in the form. ReadMyArrayfromSvr and btnF2_actionPerformed replace it,
   * the check methods write single fields into it, and btnF8 sends it to the server. It stays null
   * until one of them runs, while setfirststate keeps the inputs disabled.
   */
  private CKamokuMst KamokuMst;
  /**
   * SvNode, SvPath and ExIndex are written together by saveExInfo after a load, an F2 insert or a
   * save. treKamoku_valueChanged compares the new selection with SvNode, resetModifiedTree uses
   * SvPath and ExIndex to undo an insert or a move, and setMaeKamokuID reads SvNode's siblings.
   */
  private Object SvNode = null; // 編集中のノード
  private TreePath SvPath = null; // 元の場所
  private int ExIndex; //元index
  /**
   * Every server call goes through this one instance: getMst to load, newMst before a copy, addMst
   * or updateMst to save, deleteMst, clearAll and stopReceiving to release, and terminateMst in
   * dispose.
   */
  CMstArray MyArray; //サーバーとやりとりをするクラス
  /**
   * Model behind treKamoku; createKamokuTreeModel replaces it on each show and after every
   * successful save, after which saveExInfo points SvNode at a node of the new model.
   */
  CRefKamokuTree RefKamokuTree; // 科目ツリー
  /**
   * The four reference arrays are loaded once in jbInit; each paired popup list is rebuilt in
   * onFocusGetShori whenever its field gains focus, and btnF4 pops a list only once it has been
   * built.
   */
  CRefArray ZeikbnArray; //消費税配列
  CPopupRefSortList ZeikbnPopupList;
  CRefArray CashFlowArray; //キャッシュフロー配列
  CPopupRefSortList CashFlowPopupList;
  CRefArray SonekiZokuseiArray; //損益属性配列
  CPopupRefSortList SonekiZokuseiPopupList;
  CRefArray ShikinZokuseiArray; //資金属性配列
  CPopupRefSortList ShikinZokuseiPopupList;

  JPanel contentPane;

  /**
   * Root field group: setModeSensitive registers inputs with it, changeMode switches them on or
   * off together, and fakeFocusLost and fakeFocusGain bracket the reset in dispBlank.
   */
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSubA = new CFieldGroupSub();
  CFieldGroupSub pnlTreeFGSub = new CFieldGroupSub();
  CFieldGroupSub pnlMove = new CFieldGroupSub();
  CAcScrollPane scpKamoku = new CAcScrollPane();
  CSingleSelectionTree treKamoku = new CSingleSelectionTree();
  CAcButton btnUp = new CAcButton();
  CAcButton btnDown = new CAcButton();
  CAcButton btnHyoji = new CAcButton();
  CAcText txtSeishikiMeisho = new CAcText(2);
  CAcText txtHyojiMeisho = new CAcText(2);
  CAcFilteringText txtNumberKey = new CAcFilteringText(1);
  CAcFilteringText txtKanaKey = new CAcFilteringText(5);
  CAcFilteringText txtRomanKey = new CAcFilteringText(2);
  CAcRefText txtZeikbn = new CAcRefText();
  CAcCheckBox chkHasHojo = new CAcCheckBox(); // 補助科目有り
  CAcCheckBox chkHasBumon = new CAcCheckBox(); // 部門有り
  CAcCheckBox chkHasTorihiki = new CAcCheckBox(); // 取引先
  CAcRadioButton radTaishakuKari = new CAcRadioButton();
  CAcRadioButton radTaishakuKashi = new CAcRadioButton();
  CButtonGroup grpTaishaku = new CButtonGroup();
  CAcRefText txtShikinZokusei = new CAcRefText();
  CAcRefText txtSonekiZokusei = new CAcRefText();
  CAcCombo cmbInpChobo = new CAcCombo();
  CAcRefText txtKarikata = new CAcRefText();
  CAcRefText txtKashikata = new CAcRefText();
  CAcCombo cmbYukoKikan = new CAcCombo();
  CAcCombo cmbJigyoKbn = new CAcCombo();
  CAcNumberText txtHendort = new CAcNumberText(3, 1);
  JLabel jLabel19 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JLabel jLabel13 = new JLabel();
  JLabel jLabel14 = new JLabel();
  JLabel jLabel18 = new JLabel();
  JLabel jLabel115 = new JLabel();
  JLabel jLabel31 = new JLabel(); // 借方
  JLabel jLabel32 = new JLabel(); // 貸方
  JLabel jLabel16 = new JLabel();
  JLabel jLabel33 = new JLabel(); // 資金繰属性
  JLabel jLabel34 = new JLabel(); // 損益属性
  JLabel lblZokusei = new JLabel(); // 科目属性
  JLabel lblJigyoKbn = new JLabel(); // 事業区分
  JLabel jLabel35 = new JLabel(); // 変動比率
  JLabel jLabel36 = new JLabel();
  JLabel lblWarning = new JLabel();
  JLabel jLabel11 = new JLabel();

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menHelp = new JMenu();
  JMenu menEdit = new JMenu();
  JMenuItem meiDelete = new JMenuItem();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiPrint = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiClone = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  CKamokuRec KamokuRec;
  /**
   * List frame opened with Ctrl+Shift+Home in this_keyPressed; only the most recent one is kept,
   * and dispose closes it along with this frame.
   */
  CMstKamokuIchiranFrm frm;

  /**
   * MyArray is set up before any layout, so a server initialization failure aborts construction as
   * CAcInstanceException. In the layout step a CAcException does the same, while any other
   * exception is only printed and construction still completes.
   */
  public CMstKamokuFrm() throws CAcInstanceException {

    try {
      MyArray = new CMstArray();
      MyArray.initializeMst();
      MyArray.init(214018, COperationInfo.getPgID(this));

    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    // Window events are enabled so that processWindowEvent receives WINDOW_CLOSING and can ask
    // before discarding edits.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    try {
      this.jbInit();
      // pnlFG.setup runs only after jbInit has added every component and registered the
      // mode-sensitive fields.
      this.pnlFG.setup();
    }
    catch (CAcException e) {
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  protected void jbInit() throws Exception {
    // Size is fixed at 800 by 600 with resizing off, since every panel below uses a null layout
    // with absolute bounds.
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);

    this.setTitle("科目マスタ登録");
    contentPane = (JPanel) this.getContentPane();
    // With a null layout nothing is positioned automatically; each component added later carries
    // its own setBounds rectangle.
    contentPane.setLayout(null);
    menFile.setText("ファイル（F）");
    menFile.setMnemonic('F');
    meiToroku.setText("登録（S）");
    // Ctrl+S, Ctrl+P, Ctrl+C, Ctrl+X and Ctrl+V are bound as accelerators; the remaining menu
    // items have mnemonics only.
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    meiToroku.setMnemonic('S');
    meiToroku.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    meiPrint.setText("印刷（P）");
    meiPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK, false));
    meiPrint.setMnemonic('P');
    meiPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPrint_actionPerformed(e);
      }
    });
    meiDelete.setText("削除（D）");
    meiDelete.setMnemonic('D');
    meiDelete.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiDelete_actionPerformed(e);
      }
    });
    meiClose.setText("終了（X）");
    meiClose.setMnemonic('X');
    meiClose.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setText("編集（E）");
    menEdit.setMnemonic('E');
    meiCopy.setText("コピー（C）");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り（T）");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け（P）");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiClone.setText("複写（R）");
    meiClone.setMnemonic('R');
    meiClone.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClone.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClone_actionPerformed(e);
      }
    });
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menHelp.setText("ヘルプ（H）");
    menHelp.setMnemonic('H');
    meiHelp.setText("ヘルプ（H）");
    meiHelp.setMnemonic('H');
    meiHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    // Each selection change goes through treKamoku_valueChanged, which can move the selection back
    // when the user declines to drop unsaved edits.
    treKamoku.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {
        treKamoku_valueChanged(e);
      }
    });
    treKamoku.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent ev) {
        treKamoku_keyPressed(ev);
      }
    });
    // pnlFG starts 4 pixels left of the content pane; pnlFGSub holds the tree panel on the left
    // and the entry panel pnlFGSubA on the right.
    pnlFG.setBounds(new Rectangle( -4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setOpaque(true);
    pnlFGSub.setBounds(new Rectangle(0, 47, 800, 440));
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setOpaque(true);
    pnlFGSubA.setBorder(BorderFactory.createEtchedBorder());
    pnlFGSubA.setBounds(new Rectangle(290, 11, 497, 415));
    pnlFGSubA.setLayout(null);
    pnlFGSubA.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSubA.setOpaque(true);
    pnlTreeFGSub.setBounds(new Rectangle(18, 7, 266, 425));
    pnlTreeFGSub.setLayout(null);
    pnlTreeFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlTreeFGSub.setOpaque(true);
    jLabel7.setText("正式名称");
    jLabel7.setBounds(new Rectangle(11, 40, 52, 21));
    txtSeishikiMeisho.setBounds(new Rectangle(94, 40, 191, 21));
    txtSeishikiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel8.setText("略称");
    jLabel8.setBounds(new Rectangle(11, 80, 52, 21));
    txtHyojiMeisho.setBounds(new Rectangle(94, 80, 119, 21));
    txtHyojiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel16.setText("検索コード");
    jLabel16.setBounds(new Rectangle(11, 119, 76, 21));
    txtNumberKey.setBounds(new Rectangle(94, 119, 68, 21));
    txtNumberKey.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel13.setText("カナ検索");
    jLabel13.setBounds(new Rectangle(11, 159, 77, 21));
    txtKanaKey.setBounds(new Rectangle(94, 159, 68, 21));
    txtKanaKey.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel14.setText("ローマ字検索");
    jLabel14.setBounds(new Rectangle(11, 198, 83, 21));
    txtRomanKey.setBounds(new Rectangle(94, 198, 68, 21));
    txtRomanKey.setHorizontalAlignment(SwingConstants.LEFT);

    txtZeikbn.setHorizontalAlignment(SwingConstants.LEFT);
    txtZeikbn.setBounds(new Rectangle(94, 258, 119, 21));
    chkHasHojo.setText("補助科目有り");
    chkHasHojo.setOpaque(false);
    chkHasHojo.setBounds(new Rectangle(94, 297, 114, 21));
    chkHasBumon.setText("部門管理する");
    chkHasBumon.setBounds(new Rectangle(94, 336, 100, 21));
    chkHasBumon.setOpaque(false);
    chkHasTorihiki.setText("取引先管理する");
    chkHasTorihiki.setBounds(new Rectangle(94, 374, 114, 21));
    chkHasTorihiki.setOpaque(false);
    jLabel11.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel11.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel11.setBounds(new Rectangle(254, 374, 79, 21));
    jLabel11.setText("貸借区分");
    radTaishakuKari.setOpaque(false);
    radTaishakuKari.setBounds(new Rectangle(346, 374, 55, 21));
    radTaishakuKari.setText("借方");
    radTaishakuKashi.setBounds(new Rectangle(410, 374, 55, 21));
    radTaishakuKashi.setOpaque(false);
    radTaishakuKashi.setText("貸方");
    lblJigyoKbn.setText("事業区分");
    lblJigyoKbn.setBounds(new Rectangle(254, 342, 62, 21));
    jLabel10.setText("消費税区分");
    jLabel10.setBounds(new Rectangle(11, 258, 79, 21));
    jLabel18.setText("入力帳簿");
    jLabel18.setBounds(new Rectangle(254, 198, 53, 21));
    cmbInpChobo.setBounds(new Rectangle(346, 198, 121, 21));
    jLabel115.setText("キャッシュフロー分類項目");
    jLabel115.setBounds(new Rectangle(254, 232, 158, 23));
    jLabel31.setText("借方");
    jLabel31.setBounds(new Rectangle(305, 258, 28, 21));
    txtKarikata.setBounds(new Rectangle(346, 258, 121, 21));
    txtKarikata.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel32.setText("貸方");
    jLabel32.setBounds(new Rectangle(305, 297, 28, 21));
    txtKashikata.setBounds(new Rectangle(346, 297, 121, 21));
    txtKashikata.setHorizontalAlignment(SwingConstants.LEFT);
    jLabel19.setText("使用期間");
    jLabel19.setBounds(new Rectangle(254, 336, 62, 21));
    cmbYukoKikan.setBounds(new Rectangle(346, 336, 121, 21));
    txtSonekiZokusei.setFont(CAcConstant.FONT_CHAR);
    txtSonekiZokusei.setMargin(CAcConstant.MARGIN_CHAR);
    txtSonekiZokusei.setHorizontalAlignment(SwingConstants.LEFT);
    txtSonekiZokusei.setBounds(new Rectangle(346, 119, 121, 21));
    txtShikinZokusei.setBounds(new Rectangle(346, 158, 121, 21));
    txtShikinZokusei.setFont(CAcConstant.FONT_CHAR);
    txtShikinZokusei.setMargin(CAcConstant.MARGIN_CHAR);
    txtShikinZokusei.setHorizontalAlignment(SwingConstants.LEFT);
    cmbJigyoKbn.setBounds(new Rectangle(346, 342, 121, 21));
    txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtNumberKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtRomanKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtKanaKey.setMargin(CAcConstant.MARGIN_CHAR);
    txtZeikbn.setMargin(CAcConstant.MARGIN_CHAR);
    txtKarikata.setMargin(CAcConstant.MARGIN_CHAR);
    txtKashikata.setMargin(CAcConstant.MARGIN_CHAR);

    // Labelのフォント、前景色設定
    jLabel14.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel13.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel16.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel19.setFont(CAcConstant.FONT_BODYLITERAL);
    lblJigyoKbn.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel8.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel10.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel18.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel115.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel31.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel32.setFont(CAcConstant.FONT_BODYLITERAL);

    // 漢字 JTextFieldのフォント設定
    txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtNumberKey.setFont(CAcConstant.FONT_CHAR);
    txtKanaKey.setFont(CAcConstant.FONT_CHAR);
    txtRomanKey.setFont(CAcConstant.FONT_CHAR);
    txtZeikbn.setFont(CAcConstant.FONT_CHAR);
    txtKarikata.setFont(CAcConstant.FONT_CHAR);
    txtKashikata.setFont(CAcConstant.FONT_CHAR);

    //漢字ここまで

    // 背景色設定
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiDelete.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    btnUp.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    btnDown.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel8.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel19.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblJigyoKbn.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel16.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel13.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel14.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel10.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel18.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel115.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel31.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel32.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel33.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel34.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkHasBumon.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radTaishakuKari.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    radTaishakuKashi.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkHasHojo.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    chkHasTorihiki.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    btnUp.setText("↑");
    btnUp.setBounds(new Rectangle(86, 6, 70, 25));
    btnUp.setBackground(CAcConstantMst.COLOR_PNL1);
    scpKamoku.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scpKamoku.setBounds(new Rectangle(6, 5, 252, 349));
    btnDown.setText("↓");
    btnDown.setBounds(new Rectangle(86, 33, 70, 25));
    btnDown.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlMove.setBorder(BorderFactory.createEtchedBorder());
    pnlMove.setOpaque(false);
    pnlMove.setBounds(new Rectangle(6, 356, 253, 63));
    pnlMove.setLayout(null);
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(9, 5, 90, 26));
    btnHyoji.setOpaque(true);
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    lblZokusei.setBounds(new Rectangle(292, 50, 130, 21));
    lblZokusei.setFont(CAcConstant.FONT_CHAR);
    jLabel33.setText("資金繰り属性");
    jLabel33.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel33.setBounds(new Rectangle(254, 158, 84, 21));
    jLabel34.setText("損益属性");
    jLabel34.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel34.setBounds(new Rectangle(254, 119, 84, 21));
    jLabel35.setText("変動比率");
    jLabel35.setBounds(new Rectangle(254, 82, 84, 21));
    jLabel35.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel35.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    txtHendort.setBounds(new Rectangle(346, 82, 94, 21));
    txtHendort.setHorizontalAlignment(SwingConstants.RIGHT);
    txtHendort.setMargin(CAcConstant.MARGIN_CHAR);
    txtHendort.setFont(CAcConstant.FONT_NUM);
    jLabel36.setText("％");
    jLabel36.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel36.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel36.setHorizontalTextPosition(SwingConstants.LEADING);
    jLabel36.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel36.setBounds(new Rectangle(439, 80, 28, 27));
    // A double click on a leaf loads it through treKamoku_mouseClicked; single clicks only change
    // the selection.
    treKamoku.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent ev) {
        treKamoku_mouseClicked(ev);
      }
    });
    lblWarning.setFont(CAcConstant.FONT_CHAR);
    lblWarning.setForeground(Color.red);
    lblWarning.setHorizontalAlignment(SwingConstants.LEFT);
    lblWarning.setBounds(new Rectangle(346, 17, 123, 25));
    // Containment built below: contentPane holds pnlFG, which holds pnlFGSub, which holds the form
    // panel pnlFGSubA and the tree panel pnlTreeFGSub with the scroll pane and the pnlMove arrow
    // buttons.
    this.contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGSubA, null);
    menFile.add(meiToroku);
    menFile.add(meiDelete);
    menFile.add(meiPrint);
    menFile.add(meiClose);
    menHelp.add(meiHelp);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiClone);
    menEdit.add(meiTorikeshi);
    this.setJMenuBar(jMenuBar1);
    pnlFGSubA.add(jLabel7, null);
    pnlFGSubA.add(jLabel8, null);
    pnlFGSubA.add(jLabel16, null);
    pnlFGSubA.add(jLabel13, null);
    pnlFGSubA.add(jLabel14, null);
    pnlFGSubA.add(jLabel10, null);
    pnlFGSubA.add(jLabel18, null);
    pnlFGSubA.add(jLabel115, null);
    pnlFGSubA.add(jLabel19, null);
    pnlFGSubA.add(jLabel32, null);
    pnlFGSubA.add(jLabel31, null);
    scpKamoku.getViewport().add(treKamoku, null);
    pnlFGSub.add(pnlTreeFGSub, null);
    pnlTreeFGSub.add(pnlMove, null);
    pnlTreeFGSub.add(scpKamoku, null);
    pnlMove.add(btnUp, null);
    pnlMove.add(btnDown, null);
    pnlFGSubA.add(btnHyoji, null);
    pnlFGSubA.add(txtSeishikiMeisho, null);
    pnlFGSubA.add(txtHyojiMeisho, null);
    pnlFGSubA.add(txtNumberKey, null);
    pnlFGSubA.add(txtKanaKey, null);
    pnlFGSubA.add(txtRomanKey, null);
    pnlFGSubA.add(txtZeikbn, null);
    pnlFGSubA.add(chkHasHojo, null);
    pnlFGSubA.add(chkHasBumon, null);
    pnlFGSubA.add(chkHasTorihiki, null);
    pnlFGSubA.add(txtHendort, null);
    pnlFGSubA.add(txtSonekiZokusei, null);
    pnlFGSubA.add(txtShikinZokusei, null);
    pnlFGSubA.add(cmbInpChobo, null);
    pnlFGSubA.add(txtKarikata, null);
    pnlFGSubA.add(txtKashikata, null);
    pnlFGSubA.add(cmbYukoKikan, null);
    pnlFGSubA.add(radTaishakuKari, null);
    pnlFGSubA.add(radTaishakuKashi, null);
    pnlFGSubA.add(lblZokusei, null);
    pnlFGSubA.add(jLabel33, null);
    pnlFGSubA.add(jLabel34, null);
    pnlFGSubA.add(jLabel35, null);
    pnlFGSubA.add(jLabel36, null);
    pnlFGSubA.add(lblWarning, null);

    pnlFGSubA.add(jLabel11, null);
    // Both radio buttons share grpTaishaku, so dispDetail and dispBlank select one of them through
    // the group and the other is cleared.
    grpTaishaku.add(radTaishakuKari, true);
    grpTaishaku.add(radTaishakuKashi, true);
    // Hands pnlFG, MaxMeisai and txtSeishikiMeisho to the base frame before the base class's own
    // jbInit runs.
    this.setEntryFrmItems(pnlFG, MaxMeisai, 0, txtSeishikiMeisho, null);

    super.jbInit();
    this.HasPrintLink = true;

    this.setMaxKetasu();

    //消費税区分を取得
    ZeikbnArray = CRefTables.getZeiKbn();

    //キャッシュフローを取得
    CashFlowArray = CRefTables.getCashFlow();
    //損益属性取得
    SonekiZokuseiArray = CRefTables.getZokuseiMeisho(1);
    //資金繰属性取得
    if (CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu()) {
      // The Shikin attribute list depends on the login contract: isKeiyakuTripleZaimu picks
      // getZokuseiMeisho(12), otherwise 2, while the Soneki list above always uses 1. dispDetail
      // applies the same flag to the cmbInpChobo model.
      ShikinZokuseiArray = CRefTables.getZokuseiMeisho(12);

    }
    else {
      ShikinZokuseiArray = CRefTables.getZokuseiMeisho(2);
    }

    // Registration runs last, after every input exists and has its bounds, so that
    // setChangeModeofAllItems can later switch them through pnlFG.
    this.setModeSensitiveALL();
  }

  //タイトル、ファンクション設定
  protected void setTitleLabels() {
    super.lblTitle.setText("科目マスタ登録");
    super.setTitleLabels();
    setMstFrame();
  }

  protected void setFunctionButton() {
    // Calls setEnabledFunctionButton for F10, F3, F5, F6, F9 and F11; F2 starts with the copy
    // icon, which btnControl swaps for the new icon when a group with HasKamoku is selected.
    this.setEnabledFunctionButton(this.btnF10);
    this.setEnabledFunctionButton(this.btnF3);
    this.setEnabledFunctionButton(this.btnF5);
    this.setEnabledFunctionButton(this.btnF6);
    this.setEnabledFunctionButton(this.btnF9);
    this.setEnabledFunctionButton(this.btnF11);

    this.btnF2.setIcon(CAcConstantMst.IMAGE_CPY);

    super.setFunctionButton();
  }

  // 入力項目の入力桁数を設定する
  protected void setMaxKetasu() {
    // Limits: 24 for the formal name, 16 for the abbreviation and 8 for each search key. The F2
    // copy cuts the abbreviation with CSjis.trimAsSJis to 11 before adding its four-character
    // prefix.
    txtSeishikiMeisho.setMaxLen(24);
    txtHyojiMeisho.setMaxLen(16);
    txtNumberKey.setMaxLen(8);
    txtKanaKey.setMaxLen(8);
    txtRomanKey.setMaxLen(8);
  }

  // 全項目を入力可能にする。
  private void setModeSensitiveALL() {
    // Only the fields listed here take part in pnlFG's mode switch; cmbJigyoKbn and txtHendort are
    // not listed, and setChangeModeofAllItems also toggles the combos, check boxes and radio
    // buttons one by one through setAcbtnEnabled.
    pnlFG.setModeSensitive(btnHyoji, true);
    pnlFG.setModeSensitive(txtSeishikiMeisho, true);
    pnlFG.setModeSensitive(txtHyojiMeisho, true);
    pnlFG.setModeSensitive(txtNumberKey, true);
    pnlFG.setModeSensitive(txtKanaKey, true);
    pnlFG.setModeSensitive(txtRomanKey, true);
    pnlFG.setModeSensitive(txtZeikbn, true);
    pnlFG.setModeSensitive(txtZeikbn, true);
    pnlFG.setModeSensitive(chkHasHojo, true);
    pnlFG.setModeSensitive(chkHasBumon, true);
    pnlFG.setModeSensitive(chkHasTorihiki, true);
    pnlFG.setModeSensitive(cmbInpChobo, true);
    pnlFG.setModeSensitive(txtKarikata, true);
    pnlFG.setModeSensitive(txtKashikata, true);
    pnlFG.setModeSensitive(cmbYukoKikan, true);
    pnlFG.setModeSensitive(txtShikinZokusei, true);
    pnlFG.setModeSensitive(txtSonekiZokusei, true);
    pnlFG.setModeSensitive(radTaishakuKari, true);
    pnlFG.setModeSensitive(radTaishakuKashi, true);
  }

  //画面ロード時の初期処理
  private void setfirststate() {
    // Runs on every show: a fresh tree model is built and installed, inputs are disabled and the
    // modified flag cleared before the root is selected, so the selection listener sees no pending
    // edits.
    createKamokuTreeModel(); //科目treeの作成

    treKamoku.setModel(RefKamokuTree);

    //各アイテムを入力不可に
    setChangeModeofAllItems(false);
    setModified(false);
    //ツリーのルートを選択
    setFocusonTree(null);

  }

  //科目tree作成
  private void createKamokuTreeModel() {
    // The tree gets its own lists: both arrays are copied element by element into new CRefArray
    // instances, while the records inside remain the objects CRefTables returned.
    CRefArray aGrpRecords = CRefTables.getKamokuGrp(); //aGrpRecordsに科目グループを格納
    CRefArray aRecords = CRefTables.getKamoku(); //aRecordsに科目を格納

    //CRefKamokuTreeに渡すためのコピーをつくる
    CRefArray aGrpRecord = new CRefArray();
    CRefArray aRecord = new CRefArray();
    for (int i = 0; i < aGrpRecords.size(); i++) {
      aGrpRecord.add(aGrpRecords.get(i));
    }
    for (int i = 0; i < aRecords.size(); i++) {
      aRecord.add(aRecords.get(i));
    }
    //treeの作成
    RefKamokuTree = new CRefKamokuTree(aGrpRecord, aRecord, false, (CDateRec) null);

  }

  //アイテムの入力可否設定
  private void setChangeModeofAllItems(boolean mode) {
    // pnlFG.changeMode covers the registered text fields; the combos, check boxes and radio
    // buttons are switched individually, including cmbJigyoKbn.
    this.pnlFG.changeMode(mode, null);
    this.setAcbtnEnabled(this.cmbInpChobo, mode);
    this.setAcbtnEnabled(this.cmbYukoKikan, mode);
    this.setAcbtnEnabled(this.cmbJigyoKbn, mode);
    this.setAcbtnEnabled(this.chkHasBumon, mode);
    this.setAcbtnEnabled(this.chkHasHojo, mode);
    this.setAcbtnEnabled(this.chkHasTorihiki, mode);
    this.setAcbtnEnabled(this.radTaishakuKari, mode);
    this.setAcbtnEnabled(this.radTaishakuKashi, mode);
  }

  //treeの指定パスを選択（nullならルート）
  private void setFocusonTree(TreePath tp) {
    // Focus moves to the tree before the path is selected; a null path stands for the root, and
    // scrollPathToVisible keeps the chosen row on screen. Selecting a path fires
    // treKamoku_valueChanged.
    treKamoku.requestFocus();

    if (tp == null) {
      tp = RefKamokuTree.getPathToRoot(RefKamokuTree.getRoot());
    }

    treKamoku.setSelectionPath(tp);
    treKamoku.scrollPathToVisible(tp);
  }

  //フォーカス取得された時に行う処理

  protected void onFocusGetShori(SyreLiaEvent ev) {
    // Popup lists are created when their field gains focus, from the arrays loaded in jbInit. A
    // null or empty array gives the field no new popup and shows an error label instead, using
    // messages 9 and 13 for Zeikbn and fixed texts for the others. btnControl runs after every
    // focus change.
    super.onFocusGetShori(ev);

    if (ev.Source == txtZeikbn) {
      if (ZeikbnArray != null && ZeikbnArray.getSize() > 0) {
        ZeikbnPopupList = new CPopupRefSortList(this, ZeikbnArray, null);
        txtZeikbn.setPopupList(ZeikbnPopupList);
      }
      else {
        setErrMsgLabel(getCurrentCompo(), CMessages.getMessage(9),
                       CMessages.getMessage(13));
      }
    }
    // txtKarikata and txtKashikata draw from the same CashFlowArray; a new CashFlowPopupList is
    // built on each focus and given only to the field that gained focus, so CashFlowPopupList
    // always belongs to the one most recently focused.
    if (ev.Source == txtKarikata || ev.Source == txtKashikata) {
      if (CashFlowArray != null && CashFlowArray.getSize() > 0) {
        CashFlowPopupList = new CPopupRefSortList(this, CashFlowArray, null);
        if (ev.Source == txtKarikata) {
          txtKarikata.setPopupList(CashFlowPopupList);
        }
        else {
          txtKashikata.setPopupList(CashFlowPopupList);
        }
      }
      else {
        setErrMsgLabel(getCurrentCompo(),
                       "キャッシュフローマスタがありません");
      }
    }
    if (ev.Source == txtSonekiZokusei) {
      if (SonekiZokuseiArray != null && SonekiZokuseiArray.getSize() > 0) {
        SonekiZokuseiPopupList = new CPopupRefSortList(this, SonekiZokuseiArray, null);
        txtSonekiZokusei.setPopupList(SonekiZokuseiPopupList);
      }
      else {
        setErrMsgLabel(getCurrentCompo(),
                       "損益属性マスタがありません");
      }
    }
    if (ev.Source == txtShikinZokusei) {
      if (ShikinZokuseiArray != null && ShikinZokuseiArray.getSize() > 0) {
        ShikinZokuseiPopupList = new CPopupRefSortList(this, ShikinZokuseiArray,
            null);
        txtShikinZokusei.setPopupList(ShikinZokuseiPopupList);
      }
      else {
        setErrMsgLabel(getCurrentCompo(),
                       "資金繰り属性マスタがありません");
      }
    }

    this.btnControl();
  }

  //次フォーカスを返す

  protected JComponent onEnteredShori(SyreLiaEvent ev) {

    // NextCompo is set for the entered component and super.onEnteredShori then acts on it; for
    // btnHyoji, btnHyoji_entered sets NextCompo itself.
    if (ev.Source == btnHyoji) {
      btnHyoji_entered();
    }
    else if (ev.Source == btnUp) {
      this.btnUp_entered();
      // Focus stays on the pressed arrow while it is still editable, so repeated Enter presses
      // keep moving the node; once it turns uneditable focus jumps to the opposite arrow.
      if (this.btnUp.getAcEditable()) {
        NextCompo = (CAcButton) ev.Source;
      }
      else {
        NextCompo = this.btnDown;
      }
    }
    else if (ev.Source == btnDown) {
      this.btnDown_entered();
      if (this.btnDown.getAcEditable()) {
        NextCompo = (CAcButton) ev.Source;
      }
      else {
        NextCompo = this.btnUp;
      }
    }
    else if (ev.Source == scpKamoku) {
      // Enter in the tree pane keeps focus there for groups and empty selections; on a leaf it
      // loads the record as btnHyoji does, and the NextCompo set here replaces whatever
      // btnHyoji_entered chose.
      if (getSelectedNode() == null ||
          !RefKamokuTree.isLeaf(getSelectedNode())) {
        NextCompo = this.scpKamoku;
      }
      else {
        btnHyoji_entered();
        NextCompo = this.txtSeishikiMeisho;

      }
    }

    return super.onEnteredShori(ev);
  }

  protected void onChangedShori(SyreLiaEvent ev) {
    // Any change event recomputes button states, so F2, the arrows and delete follow the modified
    // flag straight away.
    super.onChangedShori(ev);
    btnControl();
  }

  // 全てのフィールド、チェックボックス、ラジオボタンのチェックは全てこのメソッドで行う
  protected void onConfirmShori(SyreLiaEvent ev) {

    // Each confirm event copies one field back into KamokuMst, and the event source picks the
    // check method. MyArray.hello() is called before the dispatch on every confirm.
    super.onConfirmShori(ev);
    MyArray.hello();
    if (ev.Source == txtSeishikiMeisho) {
      checktxtSeishikiMeisho(ev);
    }
    else if (ev.Source == txtHyojiMeisho) {
      checktxtHyojiMeisho(ev);
    }
    else if (ev.Source == txtNumberKey) {
      checktxtNumberKey(ev);
    }
    else if (ev.Source == txtKanaKey) {
      checktxtKanaKey(ev);
    }
    else if (ev.Source == txtRomanKey) {
      checktxtRomanKey(ev);
    }
    else if (ev.Source == txtZeikbn) {
      checktxtZeikbn(ev);
    }
    else if (ev.Source instanceof CAcCheckBox ||
               ev.Source instanceof CAcRadioButton) {
      // Check boxes and radio buttons share one branch; after radTaishakuKashi confirms, focus
      // wraps back to the formal name at the top of the form.
      checkOtherItems(ev);
      if(ev.Source == radTaishakuKashi){
        NextCompo = this.txtSeishikiMeisho;
      }
    }
    else if (ev.Source == txtKarikata) {
      checktxtKarikata(ev);
    }
    else if (ev.Source == txtKashikata) {
      checktxtKashikata(ev);
    }
    else if (ev.Source == txtSonekiZokusei) {
      checktxtSonekiZokusei(ev);
    }
    else if (ev.Source == txtShikinZokusei) {
      checktxtShikinZokusei(ev);
    }
    else if (ev.Source == txtHendort) {
      checktxtHendort(ev);
    }

  }

  private void checktxtSeishikiMeisho(SyreLiaEvent ev) {
    // A blank or whitespace-only name stores "" and shows message 7; a real name is stored as
    // typed and, when the abbreviation is still blank, copied into it. Example: entering ABC with
    // an empty abbreviation sets both fields and both record values to ABC.
    if (txtSeishikiMeisho.getText() == null ||
        CSjis.AcTrim(txtSeishikiMeisho.getText()).equals("")) {
      KamokuMst.SeishikiMeisho = "";
      setErrMsgLabel(this.txtSeishikiMeisho, CMessages.getMessage(7));
    }
    else {
      KamokuMst.SeishikiMeisho = txtSeishikiMeisho.getText();

      if (txtHyojiMeisho.getText() == null ||
          CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
        txtHyojiMeisho.setText(KamokuMst.SeishikiMeisho);
        KamokuMst.HyojiMeisho = txtHyojiMeisho.getText();
      }
    }
  }

  private void checktxtHyojiMeisho(SyreLiaEvent ev) {

    // Same blank rule as the formal name: "" plus message 7, otherwise the text as typed;
    // finalCheck later refuses the save while it stays blank.
    if (txtHyojiMeisho.getText() == null ||
        CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
      KamokuMst.HyojiMeisho = "";
      setErrMsgLabel(this.txtHyojiMeisho, CMessages.getMessage(7));
    }
    else {
      KamokuMst.HyojiMeisho = txtHyojiMeisho.getText();
    }

  }

  private void checktxtNumberKey(SyreLiaEvent ev) {
    // Search keys are optional: whitespace-only input becomes "", anything else is stored as
    // typed, spaces included. checktxtKanaKey and checktxtRomanKey below follow the same rule.
    if (this.txtNumberKey.getText() == null ||
        CSjis.AcTrim(txtNumberKey.getText()).equals("")) {
      KamokuMst.NumberKey = "";
    }
    else {
      KamokuMst.NumberKey = txtNumberKey.getText();
    }

  }

  private void checktxtKanaKey(SyreLiaEvent ev) {
    if (this.txtKanaKey.getText() == null ||
        CSjis.AcTrim(txtKanaKey.getText()).equals("")) {
      KamokuMst.KanaKey = "";
    }
    else {
      KamokuMst.KanaKey = txtKanaKey.getText();
    }

  }

  private void checktxtRomanKey(SyreLiaEvent ev) {
    if (this.txtRomanKey.getText() == null ||
        CSjis.AcTrim(txtRomanKey.getText()).equals("")) {
      KamokuMst.RomanKey = "";
    }
    else {
      KamokuMst.RomanKey = txtRomanKey.getText();
    }

  }

  private void checktxtHendort(SyreLiaEvent ev) {
    // A blank entry means 0. Otherwise setDouble(getDouble()) rewrites the text through the
    // field's own number handling before the value is stored, so the field and KamokuMst.Hendort
    // hold the same value.
    if (CSjis.AcTrim(this.txtHendort.getText()) == null ||
        CSjis.AcTrim(txtHendort.getText()).equals("")) {

      KamokuMst.Hendort = 0;
    }
    else {
      txtHendort.setDouble(txtHendort.getDouble());
      KamokuMst.Hendort = txtHendort.getDouble();
    }

  }

  // チェックボックス、ラジオボタンの値を反映する
  private void checkOtherItems(SyreLiaEvent ev) {

    // Routes by source; a confirm from any other check box or radio button changes nothing.
    if (ev.Source == chkHasHojo) {
      checkchkHasHojo(ev);
    }
    else if (ev.Source == chkHasBumon) {
      checkchkHasBumon(ev);
    }
    else if (ev.Source == chkHasTorihiki) {

      checkchkHasTorihiki(ev);

    }
    else if(ev.Source == radTaishakuKari || ev.Source == radTaishakuKashi ) {
      checkTaishaku(ev);
    }

  }

  private void checkchkHasHojo(SyreLiaEvent ev) {

    KamokuMst.HasHojo = this.chkHasHojo.isSelected();
  }

  private void checkchkHasBumon(SyreLiaEvent ev) {
    KamokuMst.HasBumon = this.chkHasBumon.isSelected();
  }

  private void checkchkHasTorihiki(SyreLiaEvent ev) {
    KamokuMst.HasTorihiki = this.chkHasTorihiki.isSelected();
  }

  private void checkTaishaku(SyreLiaEvent ev) {
//貸借区分を読み取って配列にセットする
    if (this.radTaishakuKari.isSelected()) {
    KamokuMst.Taishaku = "0";
    }
    else {
    KamokuMst.Taishaku = "1";
    }

  }

  // 消費税区分の反映
  private void checktxtZeikbn(SyreLiaEvent ev) {

    // The stored ID comes from the attached reference record, not the text; clearing the text
    // stores "" even while a record is still attached. The cash-flow and attribute checks below
    // follow the same rule.
    if (txtZeikbn.getRefRec() == null ||
        CSjis.AcTrim(txtZeikbn.getText()).equals("")){
      KamokuMst.ZeiKbnID = "";
    }
    else {
    KamokuMst.ZeiKbnID = txtZeikbn.getRefRec().ID;

    }
  }

  private void checktxtKarikata(SyreLiaEvent ev) {
    if (txtKarikata.getRefRec() == null ||
        CSjis.AcTrim(txtKarikata.getText()).equals("")) {
      KamokuMst.CashFlowKariID = "";
    }
    else {
      KamokuMst.CashFlowKariID = txtKarikata.getRefRec().ID;
    }

  }

  private void checktxtKashikata(SyreLiaEvent ev) {
    if (txtKashikata.getRefRec() == null ||
        CSjis.AcTrim(txtKashikata.getText()).equals("")) {
      KamokuMst.CashFlowKashiID = "";
    }
    else {
      KamokuMst.CashFlowKashiID = txtKashikata.getRefRec().ID;
    }

  }

  private void checktxtSonekiZokusei(SyreLiaEvent ev) {
    if (txtSonekiZokusei.getRefRec() == null ||
        CSjis.AcTrim(txtSonekiZokusei.getText()).equals("")) {
      KamokuMst.SonekiZokuseiCD = "";
    }
    else {
      KamokuMst.SonekiZokuseiCD = txtSonekiZokusei.getRefRec().ID;
    }

  }

  private void checktxtShikinZokusei(SyreLiaEvent ev) {
    if (txtShikinZokusei.getRefRec() == null ||
        CSjis.AcTrim(txtShikinZokusei.getText()).equals("")) {
      KamokuMst.ShikinZokuseiCD = "";
    }
    else {
      KamokuMst.ShikinZokuseiCD = txtShikinZokusei.getRefRec().ID;
    }

  }

//項目のセット
  private void dispDetail() {
    // IsHyoji is set first; btnControl reads it to turn off btnHyoji and to allow the arrow
    // buttons. Names are shown trimmed by CSjis.AcTrim, search keys exactly as stored.
    this.IsHyoji = true;

    if (KamokuMst.SeishikiMeisho != null) {
      txtSeishikiMeisho.setText(CSjis.AcTrim(KamokuMst.SeishikiMeisho));
    }
    if (KamokuMst.HyojiMeisho != null) {
      txtHyojiMeisho.setText(CSjis.AcTrim(KamokuMst.HyojiMeisho));
    }
    if (KamokuMst.NumberKey != null) {
      txtNumberKey.setText(KamokuMst.NumberKey);
    }
    if (KamokuMst.KanaKey != null) {
      txtKanaKey.setText(KamokuMst.KanaKey);
    }
    if (KamokuMst.RomanKey != null) {
      txtRomanKey.setText(KamokuMst.RomanKey);
    }
    if (KamokuMst.ZeiKbnID != null) {
      // A stored ID is shown by looking it up in its reference array; a null ID or one the array
      // does not hold leaves the field blank with no reference record, so the next confirm would
      // store "". The Soneki, Shikin and both cash-flow fields repeat this pattern.
      CRefRec zrec = ZeikbnArray.get(KamokuMst.ZeiKbnID);
      if (zrec != null) {
        txtZeikbn.setText( zrec.HyojiMeisho);
        txtZeikbn.setRefRec(zrec);
      }
      else {
        txtZeikbn.setText("");
        txtZeikbn.setRefRec(null);
      }
    }
    else {
      txtZeikbn.setText("");
      txtZeikbn.setRefRec(null);
    }

    // Each check box is set before its enable rule runs, because setHasBumonEnabled may clear
    // chkHasBumon again.
    chkHasHojo.setSelected(KamokuMst.HasHojo);
    setHasHojoEnabled();
    chkHasBumon.setSelected(KamokuMst.HasBumon);
    setHasBumonEnabled();
    chkHasTorihiki.setSelected(KamokuMst.HasTorihiki);
    setHasTorihikiEnabled();

    // 事業区分項目の可否を設定する
    this.setJigyoKbnEnabled();

    // The cmbInpChobo model depends on the same login contract flag that chose the Shikin list in
    // jbInit.
    cmbInpChobo.setModel(KamokuMst.getInpChoboCM(CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu()));

    if (KamokuMst.SonekiZokuseiCD != null) {
      CRefRec zrec = SonekiZokuseiArray.get(KamokuMst.SonekiZokuseiCD);
      if (zrec != null) {
        txtSonekiZokusei.setText( zrec.HyojiMeisho);
        txtSonekiZokusei.setRefRec(zrec);
      }
      else {
        txtSonekiZokusei.setText("");
        txtSonekiZokusei.setRefRec(null);
      }
    }
    else {
      txtSonekiZokusei.setText("");
      txtSonekiZokusei.setRefRec(null);
    }
    if (KamokuMst.ShikinZokuseiCD != null) {
      CRefRec zrec = ShikinZokuseiArray.get(KamokuMst.ShikinZokuseiCD);
      if (zrec != null) {
        txtShikinZokusei.setText( zrec.HyojiMeisho);
        txtShikinZokusei.setRefRec(zrec);

      }
      else {
        txtShikinZokusei.setText("");
        txtShikinZokusei.setRefRec(null);
      }
    }
    else {
      txtShikinZokusei.setText("");
      txtShikinZokusei.setRefRec(null);
    }
    if (KamokuMst.CashFlowKariID != null) {
      CRefRec zrec = CashFlowArray.get(KamokuMst.CashFlowKariID);
      if (zrec != null) {
        txtKarikata.setText( zrec.HyojiMeisho);
        txtKarikata.setRefRec(zrec);
      }
      else {
        txtKarikata.setText("");
        txtKarikata.setRefRec(null);

      }
    }
    else {
      txtKarikata.setText("");
      txtKarikata.setRefRec(null);
    }
    if (KamokuMst.CashFlowKashiID != null) {
      CRefRec zrec = CashFlowArray.get(KamokuMst.CashFlowKashiID);
      if (zrec != null) {
        txtKashikata.setText( zrec.HyojiMeisho);
        txtKashikata.setRefRec(zrec);
      }
      else {
        txtKashikata.setText("");
        txtKashikata.setRefRec(null);

      }
    }
    else {
      txtKashikata.setText("");
      txtKashikata.setRefRec(null);
    }

    // 有効期間項目の設定
    cmbYukoKikan.setModel(KamokuMst.getYukokikanCM());
    // 事業区分項目の設定
    cmbJigyoKbn.setModel(KamokuMst.getJigyoKbnCM());

    txtHendort.setDouble(KamokuMst.Hendort);

    // システム項目の表示
    if (isUsedSystem(KamokuMst)) {
      // lblWarning marks records found in the system ID list from CAppInfo; btnControl and the
      // copy and delete actions turn such records away.
      this.lblWarning.setText("システム項目");
    }
    else {
      this.lblWarning.setText("");
    }
//貸借区分が借方の場合
    if (KamokuMst.Taishaku.equals("0")) {
      this.grpTaishaku.setSelected(radTaishakuKari);
    }
//貸借区分が貸方の場合
    else {
      this.grpTaishaku.setSelected(radTaishakuKashi);
    }

  }

  private void dispBlank() {

    // The component reported by fakeFocusLost is handed back to fakeFocusGain after the reset. A
    // throwaway CKamokuMst supplies default combo models; KamokuMst itself is left unchanged and
    // still holds the last record.
    JComponent focusCompo = this.pnlFG.fakeFocusLost();
    CKamokuMst kamorec = new CKamokuMst();
    txtSeishikiMeisho.setText("");
    txtHyojiMeisho.setText("");
    txtNumberKey.setText("");
    txtKanaKey.setText("");
    txtRomanKey.setText("");
    txtZeikbn.setText("");
    txtZeikbn.setRefRec(null);
    chkHasHojo.setSelected(false);
    chkHasBumon.setSelected(false);
    chkHasTorihiki.setSelected(false);
    txtKarikata.setText("");
    txtKarikata.setRefRec(null);
    txtKashikata.setText("");
    txtKashikata.setRefRec(null);
    txtSonekiZokusei.setText("");
    txtSonekiZokusei.setRefRec(null);
    txtShikinZokusei.setText("");
    txtShikinZokusei.setRefRec(null);

    cmbInpChobo.setModel(kamorec.getInpChoboCM(CLoginInfo.getLoginInfo().isKeiyakuTripleZaimu()));
    cmbYukoKikan.setModel(kamorec.getYukokikanCM());
    // 事業区分項目の設定
    cmbJigyoKbn.setModel(kamorec.getJigyoKbnCM());

    lblZokusei.setText("");

    // txtHendort is cleared to empty text rather than a number; checktxtHendort maps that blank to
    // 0.
    txtHendort.setText("");
    this.lblWarning.setText("");
    grpTaishaku.setSelected(radTaishakuKari);
    pnlFG.fakeFocusGain(focusCompo);
  }

  // 部門管理の可否を設定する
  private void setHasBumonEnabled() {
    // When the app does not use Bumon management the box is disabled and unchecked on screen,
    // though KamokuMst.HasBumon keeps its value. Otherwise a checked box with UsedBumon not 0 is
    // locked. Example: HasBumon true with UsedBumon 3 stays checked but disabled; HasBumon false
    // stays enabled whatever UsedBumon holds.
    boolean enabled = CAppInfo.getAppInfo().isBumonKanri();
    if (!enabled) {
      this.chkHasBumon.setSelected(false);
    }
    if (enabled) {
      if (KamokuMst.HasBumon) {
        if (KamokuMst.UsedBumon != 0) {
          enabled = false;
        }
      }
    }
    setAcbtnEnabled(this.chkHasBumon, enabled);
  }

  // 仮払・仮受科目は取引先管理を変更できない
  private void setHasTorihikiEnabled() {
    // Depends only on the record ID: an ID reported by isKaribaraiKamokuID or isKariukeKamokuID
    // locks the box, any other ID leaves it enabled.
    boolean enabled = true;
    if (CAppInfo.getAppInfo().isKaribaraiKamokuID(KamokuMst.ID)) {
      enabled = false;
    }
    else if (CAppInfo.getAppInfo().isKariukeKamokuID(KamokuMst.ID)) {
      enabled = false;
    }
    setAcbtnEnabled(this.chkHasTorihiki, enabled);
  }

  // 事業区分項目の可否を設定する
  private void setJigyoKbnEnabled() {
  // 簡易課税時のみ有効
    boolean enabled = false;
    // Both conditions must hold: the app uses KaniKazei and canDelete is true for the record; a
    // record that cannot be deleted keeps its Jigyo value read-only.
    if (CAppInfo.getAppInfo().isUsedKaniKazei()) {
      if (KamokuMst.canDelete()) {
        enabled = true;
      }
    }
    setAcbtnEnabled(this.cmbJigyoKbn, enabled);
  }

  //チェックが入っているものに対し、使用されていたならば使えなくする
  private void setHasHojoEnabled() {
    // Example: HasHojo true with UsedHojo 5 disables the box, so the record keeps HasHojo; with
    // HasHojo false the box is always enabled and can be turned on.
    boolean enabled = true;
    if (KamokuMst.HasHojo) {
      if (KamokuMst.UsedHojo != 0) {
        enabled = false;
      }
    }
    setAcbtnEnabled(this.chkHasHojo, enabled);
  }

  //ボタンの有効無効を設定

  protected void btnControl() {

    // Recomputes every button and menu state from the tree selection, IsHyoji, the modified flag
    // and IsShiftPressed. A path count of 1 or less means nothing or only the root is selected, so
    // display, arrows, F2 and delete are all off.
    TreePath tp = this.treKamoku.getSelectionPath();
    Object errMsg = null;
    if (tp == null || tp.getPathCount() <= 1) { //節点が選択されていなかったら
      this.setAcbtnEnabled(this.btnHyoji, false);
      this.setAcbtnEnabled(this.btnUp, false);
      this.setAcbtnEnabled(this.btnDown, false);
      this.btnF2.setEnabled(false);
      this.meiDelete.setEnabled(false);
    }
    else { //節点が選択されていたら
      Object CurrentNode = tp.getLastPathComponent();
      boolean isClickable = false;
      // btnHyoji is offered for a leaf that is not yet displayed; the same variable is then reused
      // for the F2 result.
      isClickable = !IsHyoji &&
          RefKamokuTree.isLeaf(CurrentNode);
      this.setAcbtnEnabled(this.btnHyoji, isClickable);
      // F2 is off while edits are pending or Shift is held. Otherwise a non-system leaf offers
      // copy with the copy icon and label, a group with HasKamoku offers new with the new icon and
      // label, and a system leaf or a group without HasKamoku leaves F2 off.
      if (this.isModified() || this.IsShiftPressed) {
        isClickable = false;
      }
      else {
        if (RefKamokuTree.isLeaf(CurrentNode)) { //科目が選択されていて

          if(!isUsedSystem((CKamokuRec)CurrentNode)){

            isClickable = true;
            this.btnF2.setIcon(CAcConstantMst.IMAGE_CPY);
            this.meiClone.setText("複写（R）");

          }
          else {
            isClickable = false;
          }

        }
        else {
          if (((CKamokuGrpRec) CurrentNode).HasKamoku) {
            isClickable = true;
            this.btnF2.setIcon(CAcConstantMst.IMAGE_NEW);
            this.meiClone.setText("新規（R）");
          }
          else {
            isClickable = false;
          }
        }
      }
      this.btnF2.setEnabled(isClickable);
      isClickable = false;
      // Delete is offered for any non-system leaf, displayed or not; meiDelete_actionPerformed
      // loads the record first when needed.
      if (RefKamokuTree.isLeaf(CurrentNode) && !isUsedSystem((CKamokuRec)CurrentNode)) { //システム項目以外の科目なら削除可
        isClickable = true;
      }
      this.meiDelete.setEnabled(isClickable);

      if (RefKamokuTree.isLeaf(CurrentNode)) { //科目が選択されていたら
        // Each arrow needs a sibling in its direction and a displayed record. Example: with
        // siblings A, B, C and B displayed both arrows are on; with A displayed only btnDown is.
        isClickable = false;
        if (RefKamokuTree.getElderBrother(CurrentNode) != null) {
          if (this.IsHyoji) {
            isClickable = true;
          }
        }
        this.setAcbtnEnabled(this.btnUp, isClickable);
        isClickable = false;
        if (RefKamokuTree.getYoungerBrother(CurrentNode) != null) {
          if (this.IsHyoji) {
            isClickable = true;
          }
        }
        this.setAcbtnEnabled(this.btnDown, isClickable);
      }
      else {
        this.setAcbtnEnabled(this.btnUp, false);
        this.setAcbtnEnabled(this.btnDown, false);
      }
    }
    this.IsMeiDeleteEnabled = this.meiDelete.isEnabled();

    //基本ボタンとメニューボタンの可否設定
    this.btnF1.setEnabled(isF1enabled());
    this.btnF7.setEnabled(isF7enabled());
    this.btnF10.setEnabled(isF10enabled());
    this.btnF12.setEnabled(isF12enabled());
    this.meiCopy.setEnabled(isCopyEnabled());
    this.meiTrim.setEnabled(isCutEnabled());
    this.meiPaste.setEnabled(isPasteEnabled());

    //抑制ボタンの可否設定
    if (IsShiftPressed) {
      // While Shift is held, F2, F3, F4 and F8 take the states of copy, cut, paste and delete,
      // matching the Shift branches that hand F2, F4 and F8 presses to the base class.
      this.btnF2.setEnabled(this.meiCopy.isEnabled());
      this.btnF3.setEnabled(this.meiTrim.isEnabled());
      this.btnF4.setEnabled(this.meiPaste.isEnabled());
      this.btnF8.setEnabled(this.meiDelete.isEnabled());
      this.setBackSideFunctionVisible();

    }
    else {
      this.btnF4.setEnabled(isF4enabled());
      this.btnF8.setEnabled(isF8enabled());
    }
    // Menu items copy the final button states, so they are set only after the Shift mapping:
    // meiClone follows F2, meiTorikeshi F7, meiPrint F10, meiClose F12 and meiToroku F8.
    this.meiClone.setEnabled(this.btnF2.isEnabled());
    this.meiTorikeshi.setEnabled(this.btnF7.isEnabled());
    this.meiPrint.setEnabled(this.btnF10.isEnabled());
    this.meiClose.setEnabled(this.btnF12.isEnabled());
    this.meiToroku.setEnabled(this.btnF8.isEnabled());
  }

  private void treKamoku_valueChanged(TreeSelectionEvent e) {
    // Moving the selection away from the loaded node discards it: with pending edits the user is
    // asked first, and a refusal puts the selection back on SvPath, which fires this listener
    // again with the same node and so only refreshes buttons. On acceptance resetModifiedTree
    // undoes the tree edit, then the lock is released and the form cleared. Selecting the same
    // node, or any node before a record was loaded, only runs btnControl.
    Object currentNode = this.getSelectedNode();
    if (currentNode != null && SvNode != null &&
           !SvNode.equals(currentNode)) {
      if (this.isModified()) {
        if (!assureModify()) {
          this.setFocusonTree(SvPath);
          this.btnControl();
          return;
        }
        else {
          this.resetModifiedTree();
        }
      }
      this.releaseLock();
      this.setClearScreen();

    }
    this.btnControl();
  }

  //変更したツリーを元に戻す
  private void resetModifiedTree() {

    // MODE_NEW removes the node F2 inserted and selects its parent. Any other mode returns the
    // loaded node to the index saved by saveExInfo, undoing arrow moves. Example: a leaf saved at
    // index 2 and moved up twice to index 0 goes back to index 2.
    if (this.ExecMode == MODE_NEW) {
      TreePath ParentPath = this.SvPath.getParentPath();
      RefKamokuTree.remove(this.SvPath.getLastPathComponent());
      this.setFocusonTree(ParentPath);
    }
    else {
      RefKamokuTree.moveNthBrother(this.SvNode, this.ExIndex);
      this.setFocusonTree(treKamoku.getSelectionPath());
    }
  }

  private void btnHyoji_entered() {
    // Loading first requires the pending edits to be given up; a refusal keeps focus where it is.
    // A missing or group selection shows message 10. A successful load moves focus to the formal
    // name, a failed one leaves it on btnHyoji.
    if (!this.assureModify()) {
      NextCompo = this.getCurrentCompo();
      return;
    }

    Object CurrentNode = getSelectedNode();
    if (CurrentNode == null ||
        !RefKamokuTree.isLeaf(CurrentNode)) {
      CMsgBox.show(this, 9, CMessages.getMessage(10),
                   "CMstKamokuFrm");
      NextCompo = this.getCurrentCompo();
      this.getCurrentCompo().requestFocus();
      return;
    }

    if (ReadMyArrayfromSvr( (CKamokuRec) CurrentNode)) {
      NextCompo = this.txtSeishikiMeisho;
      this.txtSeishikiMeisho.requestFocus();
    }
    else {
      NextCompo = this.btnHyoji;
      this.btnHyoji.requestFocus();
    }

  }

    private boolean releaseLock() {
    // stopReceiving runs before clearAll; a CAcException from clearAll is shown and yields false,
    // otherwise the result is true.
    this.MyArray.stopReceiving();
    try {
      this.MyArray.clearAll();
      return true;
    }
    catch (CAcException e) {
      CMsgBox.show(this, e);
      return false;
    }

  }

  private boolean ReadMyArrayfromSvr( CKamokuRec krec) {
    // Loads the full record for krec into KamokuMst, releasing any previous lock first. A
    // CAcException or a null result shows a message, clears the form, reselects the current tree
    // path and returns false. On success the flag, mode and inputs are reset before dispDetail
    // fills the form, then saveExInfo records the node and btnControl refreshes the buttons.
    CatchEx = null;
    KamokuRec = krec;
    this.setWaitCursor();

    //読み込み前にロックを解除する
    this.releaseLock();
    try {
      this.KamokuMst = (CKamokuMst) this.MyArray.getMst(KamokuRec);
    }
    catch (CAcException e) {
      CatchEx = e;
    }

    if (CatchEx != null) {
      this.setNormalCursor();
      CMsgBox.show(this, CatchEx);
      this.setClearScreen();
      this.setFocusonTree(treKamoku.getSelectionPath());
      return false;
    }

    if (KamokuMst == null) {
      this.setNormalCursor();
      CMsgBox.show(this, 186, "", "CMstKamokuFrm");
      this.setClearScreen();
      this.setFocusonTree(treKamoku.getSelectionPath());
      return false;
    }
    else {
      // MODE_MODIFY makes a later F8 call updateMst and lets the delete action call deleteMst.
      this.setModified(false);
      this.ExecMode = MODE_MODIFY;
      this.setChangeModeofAllItems(true);
      this.dispDetail();
      this.saveExInfo();
      this.btnControl();
      this.setNormalCursor();
    }
    return true;
  }

  //項目を消去状態にする。
  private void setClearScreen() {
    // Returns the frame to its no-record state, with inputs off, IsHyoji false, ExecMode 0 and no
    // pending edits; btnControl runs last so it sees that state.
    this.setChangeModeofAllItems(false);
    this.IsHyoji = false;
    this.ExecMode = 0;
    this.setModified(false);
    this.dispBlank();
    this.btnControl();
  }

  //選択位置を保存する
  private void saveExInfo() {
    // The sibling index saved here is what resetModifiedTree restores. It is taken relative to the
    // parent of the selection, so the selection needs a parent path when this runs.
    this.SvPath = treKamoku.getSelectionPath();
    this.SvNode = this.getSelectedNode();
    this.ExIndex = RefKamokuTree.getIndexOfChild(this.
        getParentofSelectedNode(), this.SvNode);
  }

  //F2キーの処理
  private void treKamoku_keyPressed(KeyEvent ev) {
    // F2 in the tree runs the new/copy action only when btnF2 is enabled; the null event skips the
    // Shift branch in btnF2_actionPerformed.
    if (ev.getKeyCode() == KeyEvent.VK_F2 && btnF2.isEnabled()) {
      this.btnF2_actionPerformed(null);
    }

  }

  private void treKamoku_mouseClicked(MouseEvent ev) {
    Object CurrentNode;
    // Single clicks only move the selection; a double click on a leaf loads it as btnHyoji does,
    // and double clicks on groups do nothing.
    if (ev.getClickCount() <= 1) {
      return;
    }
    CurrentNode = getSelectedNode();

    if (CurrentNode == null ||
        !RefKamokuTree.isLeaf(CurrentNode)) {
      return;
    }

    btnHyoji_entered();
  }

  //科目treeを上下する
  private void btnUp_entered() {
    Object CurrentNode;
    CurrentNode = getSelectedNode();
    if (CurrentNode != null) {
      CurrentNode = getSelectedNode();
      // moveElder shifts the node one place up among its siblings, setPath reselects it at its new
      // place, and the modified flag makes a later node change or F7 restore the index saved in
      // ExIndex.
      RefKamokuTree.moveElder(CurrentNode);
      this.setPath(CurrentNode);
      this.setModified(true);
    }
  }

  private void btnDown_entered() {
    Object CurrentNode;
    CurrentNode = getSelectedNode();
    if (CurrentNode != null) {
      // Mirror of btnUp_entered using moveYounger.
      RefKamokuTree.moveYounger(CurrentNode);
      this.setPath(CurrentNode);
      this.setModified(true);
    }
  }

  private void setPath(Object moveNode) {
    // Selects and scrolls to moveNode through the tree model's helpers, then repaints so the moved
    // row is drawn at its new position.
    RefKamokuTree.setSelectionNode(treKamoku, moveNode);

    RefKamokuTree.scrollNodeToVisible(treKamoku, moveNode);
    treKamoku.repaint();
  }

  private Object getSelectedNode() {
    TreePath tp = this.treKamoku.getSelectionPath();

    if (tp == null) {
      return null;
    }
    return tp.getLastPathComponent();
  }

  private Object getParentofSelectedNode() {
    // Null when nothing is selected; with only the root selected TreePath.getParentPath returns
    // null, so callers need a selection below the root.
    TreePath tp = this.treKamoku.getSelectionPath();

    if (tp == null) {
      return null;
    }
    return tp.getParentPath().getLastPathComponent();
  }

  //treeの葉を削除
  private void deleteLeaf(Object objRec) {
    // The next selection is chosen before the node is removed: elder brother first, then younger
    // brother, then the parent. Example: deleting B from A, B, C selects A; deleting A selects B;
    // deleting an only child selects its group.
    Object nextNode = null;

    Object elderBrother = RefKamokuTree.getElderBrother(objRec);
    Object nextBrother = RefKamokuTree.getYoungerBrother(objRec);
    TreePath nextTP;
    if (elderBrother != null) {
      nextTP = RefKamokuTree.getPathToRoot(elderBrother);
    }
    else {

      if (nextBrother != null) {
        nextTP = RefKamokuTree.getPathToRoot(nextBrother);
      }
      else {
        nextTP = RefKamokuTree.getPathToRoot(getParentofSelectedNode());
      }
    }
    RefKamokuTree.remove(objRec);
    this.setFocusonTree(nextTP);
  }

  // 投入ボタン押下時に必須入力項目が入力されているかどうか
  private boolean finalCheck() {

    // A blank record passes without checks. Otherwise the formal name and then the abbreviation
    // must be non-blank when their fields are editable; the first failure gets focus plus message
    // 16 or 17, and the save stops.
    int flag = 1;
    if (this.KamokuMst.isBlank()) {
      return true;
    }
    else {
      //必須項目の入力チェック
      if (this.txtSeishikiMeisho.getAcEditable() && ( (KamokuMst.SeishikiMeisho ==
          null) ||
          (CSjis.AcTrim(KamokuMst.SeishikiMeisho).equals("")))) {

        this.txtSeishikiMeisho.requestFocus();
        CMsgBox.show(this, 7, CMessages.getMessage(16), "CMstKamokuFrm");
        return false;
      }
      if (this.txtHyojiMeisho.getAcEditable() && ( (KamokuMst.HyojiMeisho == null) ||
                                                              (CSjis.AcTrim(KamokuMst.HyojiMeisho).
                                                              equals("")))) {
        this.txtHyojiMeisho.requestFocus();
        CMsgBox.show(this, 7, CMessages.getMessage(17), "CMstKamokuFrm");
        return false;
      }
    }

    return true;
  }

  //前科目IDをセット
  private void setMaeKamokuID() {
    // Runs before each save. MaeKamokuID takes the ID of the node just above SvNode, or null at
    // the top of its group, and a SumShisanhyoCD of 0 is then filled from a neighbour. Example: a
    // copy inserted right after record X gets X's ID as MaeKamokuID and X's SumshisanhyoCD.
    Object lelder = RefKamokuTree.getElderBrother(SvNode);
    if (lelder != null) {
      KamokuMst.MaeKamokuID = ( (CKamokuRec) lelder).ID;
    }
    else {
      KamokuMst.MaeKamokuID = null;
    }

    //集計表CDが０の場合
    if (KamokuMst.SumShisanhyoCD == 0) {
      //兄もしくは弟の値を引き継ぐ
      if (lelder != null) {
        KamokuMst.SumShisanhyoCD = ( (CKamokuRec) lelder).SumshisanhyoCD;
      }
      else {
        // With no elder sibling the younger one supplies the code; with neither, the group ID is
        // parsed as the code, so a lone new record in group "3" gets 3. A KamokuGrpID that is not
        // a decimal integer makes Integer.parseInt throw NumberFormatException.
        lelder = RefKamokuTree.getYoungerBrother(SvNode);
        if (lelder != null) {
          KamokuMst.SumShisanhyoCD = ( (CKamokuRec) lelder).SumshisanhyoCD;
        }
        else if (KamokuMst.KamokuGrpID != null) {
        //表示インデックスと科目グループインデックスを同一とする
          KamokuMst.SumShisanhyoCD = Integer.parseInt(KamokuMst.KamokuGrpID);
        }
      }
    }
  }

  // 新規ボタン時において、グループを選択している場合のみ実行する。
  private boolean isShinki() {
    // True when a group is selected, meaning F2 creates a new record; a leaf means F2 copies it.
    Object CurrentNode;
    CurrentNode = getSelectedNode();
    if (RefKamokuTree.isLeaf(CurrentNode)) {
      return false;
    }
    else {
      return true;
    }

  }

  // 新規・複写ボタン処理
  protected void btnF2_actionPerformed(ActionEvent ev) {
    // A real F2 press with Shift held goes to the base class; the menu and tree callers pass null
    // and always reach the new/copy logic. Nothing happens while edits are pending.
    if (ev != null && this.IsShiftPressed) {
      super.btnF2_actionPerformed(ev);
      return;
    }

    if (this.isModified()) {
      return;
    }
    Object CurrentNode = null;
    Object newNode = null;
    if (this.isShinki()) {
      //新規処理
      this.KamokuMst = new CKamokuMst();
      KamokuMst.ID = "";
      KamokuMst.Status = CAcRec.NEW;
      KamokuMst.SeishikiMeisho = "新しい科目";
      KamokuMst.HyojiMeisho = "新しい科目";
      KamokuMst.setUsedAllFlg(false); //すべてをクリア
      KamokuMst.UsedBumon = 0;
      KamokuMst.UsedHojo=0;
      KamokuMst.YukoKikanKb = 0;
      KamokuMst.YukoKikan = null;

      KamokuMst.Taishaku = "0";
      KamokuMst.ZokuseiID=CAcDataVersionInfo.getKamokuZokuseiShinki();
      KamokuMst.SumShisanhyoCD = 0; //登録時に前後の科目の値を引き継ぐ
      // 簡易課税時のみ事業区分を使用するので、その他は0とする
      if(!CAppInfo.getAppInfo().isUsedKaniKazei()){
        KamokuMst.JigyoKbn = 0;
      }

      CurrentNode = getSelectedNode();

      // Group ID and SumType are taken from the selected group node, which isShinki has just shown
      // is not a leaf.
      KamokuMst.KamokuGrpID = ( (CKamokuGrpRec) CurrentNode).ID;
      KamokuMst.KamokuType = ( (CKamokuGrpRec) CurrentNode).SumType;

      if (CurrentNode != null && getParentofSelectedNode() != null) {
        CRefRec newrec = KamokuMst.createRefRec();
        // Selecting the new node fires treKamoku_valueChanged, which can clear the form;
        // dispDetail below refills it, and because setModified(true) comes later no discard prompt
        // appears.
        RefKamokuTree.addChild(CurrentNode, newrec);
        this.setFocusonTree(RefKamokuTree.getPathToRoot(newrec));
      }
    }
    else {

      // Copy uses the displayed record or loads the selected leaf, and a failed load ends the
      // action. System records are turned away with message 178.
      if (this.IsHyoji || //複写処理
          this.ReadMyArrayfromSvr( (CKamokuRec) this.getSelectedNode())) {

        if (isUsedSystem(KamokuMst)) {
          CMsgBox.show(this, 178, "", "");
          return;
        }
        // The copy becomes a new record: empty ID, status NEW, the abbreviation cut by
        // CSjis.trimAsSJis to 11 and prefixed, usage and validity cleared, and SumShisanhyoCD 0
        // for setMaeKamokuID to fill.
        KamokuMst.ID = "";
        KamokuMst.Status = CAcRec.NEW;
        //新規の兄弟の場合、表示名をｺﾋﾟｰ。
        String HanaKmk = CSjis.trimAsSJis(KamokuMst.HyojiMeisho, 11);
        KamokuMst.HyojiMeisho = "ｺﾋﾟｰ" + HanaKmk;
        KamokuMst.setUsedAllFlg(false); //すべてをクリア
        KamokuMst.UsedBumon = 0;
        KamokuMst.UsedHojo=0;
        KamokuMst.YukoKikanKb = 0;
        KamokuMst.YukoKikan = null;
        KamokuMst.SumShisanhyoCD = 0; //登録時に前後の科目の値を引き継ぐ
        // 簡易課税時のみ事業区分を使用するので、その他は0とする
        if(!CAppInfo.getAppInfo().isUsedKaniKazei()){
          KamokuMst.JigyoKbn = 0;
        }
        CurrentNode = this.getSelectedNode();
        if (CurrentNode != null && getParentofSelectedNode() != null) {
          // The copy is inserted as the younger brother of its source and selected, so
          // setMaeKamokuID later takes the source as its predecessor.
          RefKamokuTree.addYoungBrother(CurrentNode, KamokuMst.createRefRec()); //CurrentNodeは選択されたKamokuRec
          newNode = RefKamokuTree.getYoungerBrother(CurrentNode);
          this.setFocusonTree(RefKamokuTree.getPathToRoot(newNode));
        }
      }
      else {
        return;
      }
      // Only the copy path calls newMst; when it fails the inserted node is removed, the source is
      // reselected and the action ends.
      try {
        MyArray.newMst();
      }
      catch (CAcException e) {
        CMsgBox.show(this, e);
        RefKamokuTree.remove(newNode);
        this.setFocusonTree(RefKamokuTree.getPathToRoot(CurrentNode));
        return;
      }

    }

    // Both paths end here: inputs on, form filled from KamokuMst, modified true and MODE_NEW, so
    // F8 calls addMst; saveExInfo records the new node for resetModifiedTree to remove if the edit
    // is abandoned.
    this.setChangeModeofAllItems(true);
    this.dispDetail();
    this.setModified(true);
    this.ExecMode = MODE_NEW;
    this.saveExInfo();
    this.btnControl();
    txtSeishikiMeisho.requestFocus();
  }

  // 参照リスト表示
  protected void btnF4_actionPerformed(ActionEvent ev) {
    // The base action runs first in both branches; afterwards the popup for the current reference
    // field opens when its list exists and the field is editable, and focus returns to the current
    // component.
    if (ev != null && this.IsShiftPressed) {
      super.btnF4_actionPerformed(ev);
      return;
    }

    super.btnF4_actionPerformed(ev);

    if (CurrentField == txtZeikbn) {
      this.txtZeikbn.requestFocus();
      if (this.ZeikbnPopupList != null & this.txtZeikbn.getAcEditable()) {
        this.txtZeikbn.popup();
      }
    }
    if (CurrentField == txtKarikata || CurrentField == txtKashikata) {
      CAcRefText refTxt = CurrentField == txtKarikata?txtKarikata:txtKashikata;
      refTxt.requestFocus();
      if (this.CashFlowPopupList != null & refTxt.getAcEditable()) {
        refTxt.popup();
      }
    }
    if (CurrentField == txtSonekiZokusei) {
      this.txtSonekiZokusei.requestFocus();
      if (this.SonekiZokuseiPopupList != null & this.txtSonekiZokusei.getAcEditable()) {
        this.txtSonekiZokusei.popup();
      }
    }
    if (CurrentField == txtShikinZokusei) {
      this.txtShikinZokusei.requestFocus();
      if (this.ShikinZokuseiPopupList != null & this.txtShikinZokusei.getAcEditable()) {
        this.txtShikinZokusei.popup();
      }
    }
    this.getCurrentCompo().requestFocus();


  }

  //処理を取り消す
  protected void btnF7_actionPerformed(ActionEvent ev) {
    // F7 cancels: pending edits need confirmation, and once it is given the tree edits are undone.
    // The form is then cleared and the parent of SvPath selected, so SvPath needs to have been
    // saved by an earlier load or insert.
    if (this.isModified()) {
      this.getCurrentCompo().requestFocus();
      if (!assureModify()) {
        this.getCurrentCompo().requestFocus();
        return;
      }
      else {
        this.resetModifiedTree();
      }
    }
    this.setClearScreen();
    this.setFocusonTree(this.SvPath.getParentPath());
  }

  // 投入ボタン処理
  protected void btnF8_actionPerformed(ActionEvent ev) {
    // Saving requires btnF8 enabled, and a Shift press goes to the base class. finalCheck and
    // setMaeKamokuID run before the confirmation dialog, so a cancelled save still leaves the
    // filled MaeKamokuID and SumShisanhyoCD in KamokuMst.
    if (!this.btnF8.isEnabled()) {
      return;
    }

    if (ev != null && this.IsShiftPressed) {
      super.btnF8_actionPerformed(ev);
      return;
    }
    if (!this.finalCheck()) {
      return;
    }

    this.setMaeKamokuID();

    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
      this.getCurrentCompo().requestFocus();
      return;

    }

    CatchEx = null;

    this.setWaitCursor();
    txtSeishikiMeisho.requestFocus();
    // The server call runs inside CAcWait.execute: MODE_NEW calls addMst and any other mode
    // updateMst. Exceptions are stored in CatchEx instead of being thrown, and the code checks it
    // after go() returns.
    CAcWait button = new CAcWait(this,CMessages.getMessage(58), null) {
      public void execute() {

        if (ExecMode == MODE_NEW) {

          try {
            MyArray.addMst(KamokuMst);
          }
          catch (CAcException e) {
            CatchEx = e;
          }
        }
        else {
          try {
            MyArray.updateMst(KamokuMst);
          }
          catch (CAcException e) {
            CatchEx = e;
          }
        }
      }
    }
    ;
    button.go();

    TreePath path = null;

    // On failure the form stays as it was and still modified, so the user can correct the entry
    // and save again.
    if (CatchEx != null) {
      this.setNormalCursor();
      CMsgBox.show(this, CatchEx);
      this.getCurrentCompo().requestFocus();
      return;
    }

    this.setNormalCursor();

    ( (CRefRec) SvNode).ID = this.KamokuMst.ID;

    // After a successful save the mode becomes MODE_MODIFY and the tree is rebuilt from
    // CRefTables; the record is reselected by looking up KamokuMst.ID in CRefTables.getKamoku(),
    // then saveExInfo records its new position and dispDetail refreshes the form.
    this.ExecMode = MODE_MODIFY;
    this.setModified(false);
    this.btnControl();
    this.createKamokuTreeModel(); //科目treeの作成
    this.treKamoku.setModel(RefKamokuTree);
    this.setPath(CRefTables.getKamoku().get(KamokuMst.ID));
    this.saveExInfo();
    this.getCurrentCompo().requestFocus();
    this.dispDetail();

  }

  // 削除処理
  protected void btnF8_actionPerformed() {
    // This no-argument overload is the delete action and runs the delete menu handler.
    this.meiDelete_actionPerformed(null);
  }

  //印刷処理
  public void btnF11_actionPerformed() {

    // Printing opens another frame, named by its class name, through runPrintFrm.
    super.runPrintFrm("LandeTro.CPIchiranHyoKamokuMstFrm");
  }

  //終了処理
  protected void btnF12_actionPerformed(ActionEvent ev) {
    //編集中の場合、編集の解除をするかを確認
    if (!assureModify()) {
      // A refusal to drop edits keeps the frame open and returns focus; otherwise dispose closes
      // it.
      this.getCurrentCompo().requestFocus();

    }
    else {
      this.dispose();
    }
  }

  //Ctrl+Shift+Homeで一覧画面を表示する
  protected void this_keyPressed(KeyEvent ev) {
    // Modifier bits are tested on ev.getModifiers(), so other modifiers held together with Ctrl
    // and Shift do not block the shortcut.
    super.this_keyPressed(ev, 0, 0);

    boolean isCtrl = (ev.getModifiers() & KeyEvent.CTRL_MASK) != 0;
    boolean isShift = (ev.getModifiers() & KeyEvent.SHIFT_MASK) != 0;
    if (isCtrl && isShift) {

      // Ctrl+Shift+Home opens the subject list frame. Each press closes the previous one as its F12
      // does, and opens a new one unless the previous one stays open; frm keeps the latest, and
      // dispose() closes it.
      if (ev.getKeyCode() == KeyEvent.VK_HOME) {
        try {
          if (frm != null && frm.isDisplayable()) {
            frm.btnF12_actionPerformed(null);
            if (frm.isDisplayable()) return;
          }
          frm = new CMstKamokuIchiranFrm();
          frm.show();
        }
        catch (Exception ex1) {
        }
      }
    }

  }

  // 以下、メニューボタンの実装
  private void meiToroku_actionPerformed(ActionEvent e) {
    // The menu passes a null event, so the Shift branch in btnF8 is skipped and the btnF8 enabled
    // check alone decides.
    this.btnF8_actionPerformed( (ActionEvent) null);
  }

  private void meiDelete_actionPerformed(ActionEvent e) {
    // Refuses when getBrother finds no sibling. The record is then loaded unless already
    // displayed, and deletion stops for records canDelete rejects, for system records (message
    // 177) and on cancel. Only a record read from the server, in MODE_MODIFY, is removed through
    // deleteMst; an unsaved F2 node is just dropped from the tree. deleteLeaf picks the next
    // selection and the form is cleared.
    Object CurrentNode = getSelectedNode();

//最後の兄弟、つまり次がないときは削除しない
    if (RefKamokuTree.getBrother(CurrentNode) == null) {
      CMsgBox.show(this, 4194367,
          "最後の科目の為、削除できません。", CMsgBox.OKONLY);
      return;
    }

    if (CurrentNode == null || (!this.IsHyoji && !this.ReadMyArrayfromSvr(
        (CKamokuRec) this.getSelectedNode()))
        ) {
      return;
    }
    // 削除不可の科目はツリーから除かない
    if(!KamokuMst.canDelete()){
      CMsgBox.show(this, 4194367, "", CMsgBox.OKONLY);
      return;
    }

    if (isUsedSystem(KamokuMst)) {
      CMsgBox.show(this, 177, "", "");
      return;
    }

    if (CMsgBox.show(this, 52, "", CMsgBox.OKCANCEL) == CMsgBox.RTN_CANCEL) {
      return;
    }
    if (this.ExecMode == MODE_MODIFY) {
      try {
        this.MyArray.deleteMst();
      }
      catch (CAcException e3) {
        CMsgBox.show(this, e3);
        return;
      }
    }

    this.setModified(false);
    this.deleteLeaf(CurrentNode);
    this.setClearScreen();
  }

  void meiPrint_actionPerformed(ActionEvent e) {
    this.btnF11_actionPerformed();

  }

  protected void meiClose_actionPerformed(ActionEvent e) {
    this.btnF12_actionPerformed( (ActionEvent) null);

  }

// 以下、編集のつづき
  private void meiPaste_actionPerformed(ActionEvent e) {
    // The edit menu's paste, cut and copy items call the base class line operations with true.
    this.linePaste(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e) {
    this.lineCut(true);
  }

  private void meiCopy_actionPerformed(ActionEvent e) {
    this.lineCopy(true);

  }

  private void meiClone_actionPerformed(ActionEvent e) {
    // Menu versions of F2 and F7 pass a null event, so their Shift branches are skipped.
    this.btnF2_actionPerformed( (ActionEvent) null);
  }

  private void meiTorikeshi_actionPerformed(ActionEvent e) {
    this.btnF7_actionPerformed( (ActionEvent) null);

  }

// ヘルプのメニューコマンド
  private void meiHelp_actionPerformed(ActionEvent e) {
    this.btnF1_actionPerformed( (ActionEvent) null);
  }

  private void meiVersion_actionPerformed(ActionEvent e) {

  }

  protected void setFieldToPaint() {
    super.setFieldToPaint();
    this.pnlFG.SttCompo = null;
    this.pnlFG.EndCompo = null;
    this.pnlFG.MinIndex = 0;
  }

  //内部フレーム表示
  public void show() {
    // The tree is built after super.show, so each show reloads it from CRefTables and selects the
    // root.
    super.show();
    this.setfirststate();

  }

  //終了時の後処理
  public void dispose(){
    // The list frame is closed first so it does not outlive this one; then receiving stops and the
    // master session ends before the base dispose.
    if(frm != null){
      frm.dispose();
    }
    this.MyArray.stopReceiving();
    this.MyArray.terminateMst();
    super.dispose();
  }

  // ウィンドウクローズ系のメッセージのみ取得する
  protected void processWindowEvent(WindowEvent e) {
  	// WINDOW_CLOSING never reaches the base class: the selected line is cleared and the frame
  	// disposes only if assureModify agrees, so declining keeps it open. Other window events go to
  	// super.
  	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
  		this.clearSelectedLine();
  		if (assureModify()) {
  			dispose();
  		}
  	} else {
  		super.processWindowEvent(e);
  	}
  }
  protected void this_windowOpened(WindowEvent e) {
  	super.this_windowOpened(e);
  	// Selects the root once the window opens, as setfirststate does on show.
  	this.setFocusonTree(null);
  }

  private boolean isUsedSystem(CKamokuMst k_mst) {

    // Both overloads test against the ID list from CAppInfo.getSystemKamokuIDs; this one takes a
    // loaded record, the other a tree leaf, so btnControl can decide without a server read.
    return k_mst.isUsedSystem(
        CAppInfo.getAppInfo().getSystemKamokuIDs());
  }

  private boolean isUsedSystem(CKamokuRec k_rec) {

    return k_rec.isUsedSystem(
        CAppInfo.getAppInfo().getSystemKamokuIDs());
  }

  public void setImeModeOfFields(CEntryCommonSetting comSetting) {
    // Only txtZeikbn gets an IME mode here.
    comSetting.setImeMode(6,txtZeikbn);
  }

  protected long getMyHelpTopic() {
		return 10010302L;
	}
}
