/*
 * Shows one wizard step in which the item rows of the record held by a shared CZeiYosokuInfo are
 * listed in a scrolling grid of up to MaxMeisai rows, with amounts edited in place. The
 * constructor builds the layout through jbInit, and each show then loads the block and record from
 * the data module and paints rows from index 0. Each confirmed amount edit is written into the
 * record at the screen row plus TopIndex[Bodysu], stored back into the block, re-read and
 * repainted, and the data module is marked modified. Back, Next and End can be reached through
 * buttons, F7/F8/F12, menu items or, for End, closing the window; they store an end code of 3, 5
 * or 0 in m_endCode and pass it to the wizard link, and End does so only after assureModify
 * returns true.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantChobo;
import AlnoVel.CAcConstantMenu;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;

import AcData.CAcNendoInfo;
import AcData.CZeiYosokuInfo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CWizardFrameLink;

import ValmeTor.ValmeTorFrm;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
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

public class CZeiYosokuShotokuKeisanFrm extends ValmeTorFrm {
  
  /**
   * Number of grid rows painted at once; it sizes both row arrays and sets the dispContents loop
   * bound, the scroll bar extent and the last cell of the grid block in moveBlock.
   */
  private int MaxMeisai = 17;
  
  JPanel contentPane;
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
  CFieldGroupSub pnlFGItems = new CFieldGroupSub();
  CFieldGroupSub pnlFGBtn = new CFieldGroupSub();
  CFieldGroupSub pnlFGMeisai = new CFieldGroupSub();
  JLabel lblYosokuNengetsu = new JLabel();
  JLabel lblTani = new JLabel();
  JLabel lblMikeikaBun = new JLabel();
  JLabel lblToukiGokei = new JLabel();

  /**
   * First-row item name field; jbInit places it at the top grid row and stores it in
   * txtitemname[0].
   */
  CAcText          txtItemName    = new CAcText();
  CAcKingakuText   txtKingaku     = new CAcKingakuText(15);
  /**
   * Indexed by screen row, not by item: the item shown in row i is item i + TopIndex[Bodysu].
   */
  CAcText[]        txtitemname  = new CAcText[MaxMeisai];
  CAcKingakuText[] txtkingaku   = new CAcKingakuText[MaxMeisai];


  JScrollBar bodyScrollBar = new JScrollBar();

  CAcButton btnNext = new CAcButton();
  CAcButton btnBack = new CAcButton();
  CAcButton btnEnd = new CAcButton();

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenuItem meiModoru = new JMenuItem();
  JMenuItem meiKaishi = new JMenuItem();
  JMenuItem meiClose = new JMenuItem();
  JMenu menEdit = new JMenu();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenu menHelp = new JMenu();
  JMenuItem meiHelp = new JMenuItem();


  private String TITLE                        = null;
  /**
   * Bold font given by dispLine to read-only amount cells; other rows are set back to NORMAL_FONT,
   * so a reused row does not stay bold after scrolling.
   */
  private static Font GOKEI_FONT  = new Font("SansSerif", Font.BOLD, 12);
  private static Font NORMAL_FONT = CAcConstant.FONT_NUM;


  /** データモジュール **/
  CZeiYosokuInfo ZeiYosokuInfo;
  /** ブロックＣＬＳ **/
  CZeiYosokuInfo.CShotokuKagenBlock ShotokuKagenBlock;
  /** レコードＣＬＳ **/
  CZeiYosokuInfo.CShotokuKagenBlock.CShotokuKagenRec ShotokuKagenRec;
  /** ウィザードフレームリンク **/
  CWizardFrameLink WizardFrameLink;
  /** 終了コード **/
  int m_endCode;


  /**
   * コンストラクタ
   */
  public CZeiYosokuShotokuKeisanFrm(CZeiYosokuInfo zeiyosoku_info, String title, CWizardFrameLink wizard_frame_link) throws CAcInstanceException {
    // Window events must be enabled for processWindowEvent below to receive WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    ZeiYosokuInfo = zeiyosoku_info;
    TITLE = title;
    WizardFrameLink = wizard_frame_link;
    try {
      // A CAcException from jbInit or setup is rethrown wrapped in CAcInstanceException; any other
      // exception is only printed, and the constructor then returns normally.
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException ace) {
      throw new CAcInstanceException(ace);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }


  public void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(1024, 742));
    this.setResizable(false);
    this.setTitle(TITLE);
    pnlFG.setBounds(new Rectangle(0, 0, 1024, 730));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setBodyInterval(20);
    pnlProgress.setBounds(new Rectangle(36, 44, 723, 34));
    pnlProgress.setBorder(null);
    pnlProgress.setOpaque(false);
    pnlProgress.setLayout(null);
    // Highlights step index 3 of CZeiYosokuFrm.ProgressTitles for this wizard page.
    pnlProgress.setSelectedIndex(3);
    pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
    pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
    pnlFGItems.setLayout(null);
    pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGItems.setOpaque(true);
    pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
    pnlFGMeisai.setLayout(null);
    pnlFGMeisai.setBounds(new Rectangle(84, 48, 765, 377));
    pnlFGMeisai.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGMeisai.setOpaque(true);
    lblMikeikaBun.setText("項    目");
    lblMikeikaBun.setBounds(new Rectangle(8, 7, 566, 21));
    lblMikeikaBun.setFont(CAcConstant.FONT_BODYLITERAL);
    lblMikeikaBun.setHorizontalAlignment(SwingConstants.CENTER);
    lblMikeikaBun.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblMikeikaBun.setForeground(Color.white);
    lblMikeikaBun.setBorder(BorderFactory.createLineBorder(Color.black));
    lblMikeikaBun.setOpaque(true);
    lblToukiGokei.setText("金    額");
    lblToukiGokei.setBounds(new Rectangle(576, 7, 161, 21));
    lblToukiGokei.setFont(CAcConstant.FONT_BODYLITERAL);
    lblToukiGokei.setHorizontalAlignment(SwingConstants.CENTER);
    lblToukiGokei.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblToukiGokei.setForeground(Color.white);
    lblToukiGokei.setBorder(BorderFactory.createLineBorder(Color.black));
    lblToukiGokei.setOpaque(true);
    txtItemName.setAcEditable(false);
    txtItemName.setMargin(CAcConstant.MARGIN_NUM);
    txtItemName.setFont(CAcConstant.FONT_NUM);
    txtItemName.setHorizontalAlignment(SwingConstants.LEFT);
    txtItemName.setBounds(new Rectangle(8, 29, 566, 20));
    txtItemName.setMargin(CAcConstant.MARGIN_CHAR);
    txtItemName.setAcEditable(false);
    txtKingaku.setAcEditable(false);
    txtKingaku.setMargin(CAcConstant.MARGIN_NUM);
    txtKingaku.setFont(CAcConstant.FONT_NUM);
    txtKingaku.setHorizontalAlignment(SwingConstants.RIGHT);
    txtKingaku.setBounds(new Rectangle(576, 29, 161, 20));
    lblTani.setBounds(new Rectangle(890, 57, 90, 25));
    lblTani.setFont(CAcConstant.FONT_CHAR);
    lblTani.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblYosokuNengetsu.setBounds(new Rectangle(573, 57, 273, 25));
    lblYosokuNengetsu.setForeground(CAcConstant.COLOR_FOREG_BLUE);
    lblYosokuNengetsu.setFont(CAcConstant.FONT_CHAR);
    // These scroll bar values hold only until the first dispContents, because setbodyScrollBar
    // then replaces value, extent, minimum and maximum together.
    bodyScrollBar.setBounds(new Rectangle(739, 29, 22, 336));
    bodyScrollBar.setVisibleAmount(5);
    bodyScrollBar.setMaximum(MaxMeisai-1);
    bodyScrollBar.setMinimum(1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });
    pnlFGBtn.setBounds(new Rectangle(36, 574, 944, 53));
    pnlFGBtn.setOpaque(true);
    pnlFGBtn.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGBtn.setLayout(null);
    pnlFGBtn.setBorder(BorderFactory.createEtchedBorder());
    btnBack.setText("戻る（F7）");
    btnBack.setBounds(new Rectangle(598, 12, 85, 30));
    btnBack.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnBack.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnBack.setMargin(new Insets(2, 0, 2, 0));
    btnBack.setOpaque(true);
    btnBack.setFont(CAcConstant.FONT_CHAR);
    btnNext.setText("次へ（F8）");
    btnNext.setBounds(new Rectangle(726, 12, 85, 30));
    btnNext.setFont(CAcConstant.FONT_CHAR);
    btnNext.setOpaque(true);
    btnNext.setMargin(new Insets(2, 0, 2, 0));
    btnNext.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnNext.setForeground(CAcConstantMst.COLOR_ENABLE_T);
    btnEnd.setText("終了（F12）");
    btnEnd.setBounds(new Rectangle(854, 12, 85, 30));
    btnEnd.setFont(CAcConstant.FONT_CHAR);
    btnEnd.setOpaque(true);
    btnEnd.setMargin(new Insets(2, 0, 2, 0));
    btnEnd.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnEnd.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    menFile.setMnemonic('F');
    menFile.setText("ファイル（F）");
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    meiModoru.setMnemonic('M');
    meiModoru.setText("戻る（M）");
    meiModoru.setBackground(CAcConstantMst.COLOR_PNL1);
    meiModoru.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiModoru_actionPerformed(e);
      }
    });
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("次へ（S）");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiKaishi_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('C');
    meiClose.setText("終了（X）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });

    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_X, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });

    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_V, java.awt.event.KeyEvent.CTRL_MASK, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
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

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlProgress, null);
    pnlFG.add(pnlFGBtn, null);
    pnlFG.add(pnlFGItems, null);
    pnlFGItems.add(pnlFGMeisai, null);
    pnlFGMeisai.add(lblToukiGokei, null);
    pnlFGMeisai.add(lblMikeikaBun, null);
    pnlFG.add(lblTani, null);
    pnlFG.add(lblYosokuNengetsu, null);

    // Only slot 0 of each row array is filled here, with the fields configured above as the first
    // grid row.
    txtitemname[0] = txtItemName;
    txtkingaku[0] = txtKingaku;

    // The whole arrays go to the panel; onConfirmShori recognises an amount edit by e.Source being
    // this same txtkingaku array.
    pnlFGMeisai.add(txtitemname, null);
    pnlFGMeisai.add(txtkingaku, null);

    pnlFGMeisai.add(bodyScrollBar, null);
    pnlFGBtn.add(btnNext, null);
    pnlFGBtn.add(btnEnd, null);
    pnlFGBtn.add(btnBack, null);
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    menFile.add(meiModoru);
    menFile.add(meiKaishi);
    menFile.add(meiClose);
    jMenuBar1.add(menEdit);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    jMenuBar1.add(menHelp);
    menHelp.add(meiHelp);

    // setMaxKetasu runs before setEntryFrmItems hands pnlFG to the base frame, and listeners are
    // added only after that.
    setMaxKetasu();
    setEntryFrmItems(pnlFG, 0, 0, null, null);

    addListeners();
    HasPrintLink = false;
    pnlFG.setModeSensitive(true);
  }


  /**
   * ウィンドウイベント処理
   */
  protected void processWindowEvent(WindowEvent e){
    // Closing is routed to btnEnd_entered so it passes the unsaved-changes check; super is not
    // called for this event, so the base close handling is skipped.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      btnEnd_entered();
    }
    else {
      super.processWindowEvent(e);
    }
  }


  /**
   * 画面を表示
   */
  public void show() {
    // Data is loaded on every show rather than in the constructor, so ZeiYosokuInfo must hold its
    // block by the time the frame is shown.
    super.show();
    setFirstState();
  }


  /**
   * フィールドを設定(描画メソッド用)
   */
  protected void setFieldToPaint() {
    // After the base reset, pnlFG's start and end components are cleared and its minimum index is
    // reset to 0.
    super.setFieldToPaint();
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }


  /**
   * タイトルラベルを設定
   */
  protected void setTitleLabels() {
    // The title label is set before super.setTitleLabels runs, and setMstFrame is called last.
    lblTitle.setText(TITLE);
    super.setTitleLabels();
    setMstFrame();
  }


  /**
   * ファンクションボタンを設定
   */
  protected void setFunctionButton() {
    // Each of the twelve function buttons goes through setEnabledFunctionButton before the base
    // handling.
    setEnabledFunctionButton(btnF1);                                                                                                                                                                                        
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);                                                                                                                                                                                        
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF7);                                                                                                                                                                                        
    setEnabledFunctionButton(btnF8);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF11);                                                                                                                                                                                        
    setEnabledFunctionButton(btnF12);
    super.setFunctionButton();
  }


  /**
   * ファンクションキーより入力できる項目の最大桁数を設定
   */
  protected void setMaxKetasu() {
  }


  /**
   * 初期状態に設定
   */
  private void setFirstState() {
    // The header shows the forecast period text that the data module builds from the current
    // fiscal info; the unit label reads thousands of yen.
    lblYosokuNengetsu.setText(ZeiYosokuInfo.getDspYosokuNengetsu(CAcNendoInfo.getAcNendoInfo()));
    lblTani.setText("（単位：千円）");

    // Block and record are fetched fresh on each show; checkKingaku later replaces ShotokuKagenRec
    // with the block's copy after every store.
    ShotokuKagenBlock = ZeiYosokuInfo.getShotokuKagenBlock();
    ShotokuKagenRec = ShotokuKagenBlock.getRec();

    pnlFG.setModeSensitive(true);
    // The amount array is taken out of the panel's mode sensitivity before changeMode; per-row
    // editability is set by dispLine and dispBlankLine instead.
    pnlFG.setModeSensitive(txtkingaku, false);
    pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);

    // The frame's modified state starts from the data module's flag, which checkKingaku also sets.
    setModified(ZeiYosokuInfo.isModified());

    // 画面に内容を表示
    dispContents(0);

    //ボタン制御
    btnControl();
  }


  /**
   * 画面に内容を表示
   * @param index int 先頭インデックス
   */
  protected void dispContents(int index) {
    CZeiYosokuInfo.CShotokuKagenBlock.CShotokuKagenItem[] items = ShotokuKagenRec.getShotokuKagenItems();
    // With no item array, the grid, TopIndex and scroll bar are left as they were.
    if (items == null) {
      return;
    }

    // The focused component is saved before the rows are rewritten and restored through
    // fakeFocusGain after the scroll bar is reset.
    JComponent nowFocusCompo = pnlFG.fakeFocusLost();

    // Stored before painting because checkKingaku and later redraws use it to map a screen row to
    // an item.
    TopIndex[Bodysu] = index;

    int size = items.length;
    // Example: with 20 items and index 5, row 0 shows item 5 and row 14 shows item 19, while rows
    // 15 and 16 map to 20 and 21, past the end, and are blanked; null entries are blanked too.
    for (int i = 0; i < MaxMeisai; i++) {
      int j = i + TopIndex[Bodysu];
      if (j < size) {
        if (items[j] != null) {
          dispLine(i, items[j]);
        }
        else {
          dispBlankLine(i);
        }
      }
      else {
        dispBlankLine(i);
      }
    }
    // With extent MaxMeisai and range 0 to items.length, 20 items let the top index reach 3; with
    // 17 items or fewer it can only be 0.
    setbodyScrollBar(0, items.length);

    pnlFG.fakeFocusGain(nowFocusCompo);
    return;
  }


  /**
   * 画面に行を表示
   * @param pos  int 行位置 (0オリジン) 
   * @param item CShotokuKagenItem 所得加減項目
   */
  private void dispLine(int pos, CZeiYosokuInfo.CShotokuKagenBlock.CShotokuKagenItem item) {
    txtitemname[pos].setText(item.Name);
    txtkingaku[pos].setLong(item.Kingaku);
    // Rows flagged by isToukiRieki, isGokei or isKazeiShotoku get a read-only bold amount in
    // COLOR_RMODECHAR; every other row is made editable in black.
    if (item.isToukiRieki() || item.isGokei() || item.isKazeiShotoku()) {
      txtkingaku[pos].setAcEditable(false);
      txtkingaku[pos].setFont(GOKEI_FONT);
      txtkingaku[pos].setForeground(CAcConstant.COLOR_RMODECHAR);
    }
    else {
      txtkingaku[pos].setAcEditable(true);
      txtkingaku[pos].setFont(NORMAL_FONT);
      txtkingaku[pos].setForeground(Color.black);
    }
    // Backgrounds are reset to white first, so a row that is reused while scrolling loses the
    // previous item's colour unless isKasan or isGensan sets it again.
    txtitemname[pos].setBackground(Color.white);
    txtkingaku[pos].setBackground(Color.white);
    if (item.isKasan()) {
      txtitemname[pos].setBackground(CAcConstantMenu.COLOR_MENU3);
      txtkingaku[pos].setBackground(CAcConstantMenu.COLOR_MENU3);
    }
    else if (item.isGensan()) {
      txtitemname[pos].setBackground(CAcConstantMenu.COLOR_MENU6);
      txtkingaku[pos].setBackground(CAcConstantMenu.COLOR_MENU6);
    }
    return;
  }


  /**
   * 画面に空行を表示
   * @param pos int 行位置 (0オリジン)
   */
  private void dispBlankLine(int pos) {
    // A blank row shows zero and is made read-only, so no edit can be confirmed for a row past the
    // item array.
    txtitemname[pos].setText("");
    txtkingaku[pos].setLong(0L);
    txtkingaku[pos].setAcEditable(false);
    return;
  }


  /**
   * 画面表示のデータチェック
   * @return 正常の場合true、エラーの場合false
   */
  private boolean finalCheck() {
    // Performs no checks and always reports success.
    return true;
  }


  /**
   * ボタンコントロール
   */
  protected void btnControl() {
    // The Edit menu items follow the base frame's copy, cut and paste availability, evaluated here
    // when setFirstState runs.
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
  }

  
  /**
   * 確定処理
   * @param e SyreLiaEvent
   */
  protected void onConfirmShori(SyreLiaEvent e) {    
    // Base confirm handling runs first; only an amount edit whose ChangeFlg is set is stored.
    super.onConfirmShori(e);
    if (e.Source == txtkingaku && e.ChangeFlg) {
      checkKingaku(e);
      // Setting the data module's flag keeps the edit visible to later readers of isModified, such
      // as setFirstState on the next show.
      ZeiYosokuInfo.setModified(true);
    }
  }


  /**
   * 所得加減項目金額が変更された時の処理
   * @param e SyreLiaEvent
   */
  private void checkKingaku(SyreLiaEvent e) {

    //金額取得
    long kingaku = txtkingaku[e.Index].getLong();

    //金額を修正
    txtkingaku[e.Index].setLong(kingaku);

    //金額をレコードＣＬＳにセット
    ShotokuKagenRec.getShotokuKagenItems()[e.Index + TopIndex[Bodysu]].Kingaku = kingaku;

    //レコードＣＬＳをブロックＣＬＳに保存
    ShotokuKagenBlock.putRec(ShotokuKagenRec);
    // Re-reading after putRec makes ShotokuKagenRec whatever the block now holds; the item updated
    // above is e.Index + TopIndex[Bodysu], so screen row 2 with top 5 updates item 7, and the grid
    // is then redrawn at the same top.
    ShotokuKagenRec = ShotokuKagenBlock.getRec();

    //画面に内容を表示
    dispContents(TopIndex[Bodysu]);
  }


  /**
   * 入力エンター処理
   * @param e SyreLiaEvent
   * @return JComponent 遷移先フィールド
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    // NextCompo is set by the button action before super.onEnteredShori runs; other sources leave
    // NextCompo unchanged.
    if (e.Source == btnNext) {
      NextCompo = btnNext_entered();
    }
    else if (e.Source == btnBack) {
      NextCompo = btnBack_entered();
    }
    else if (e.Source == btnEnd) {
      NextCompo = btnEnd_entered();
    }
    return super.onEnteredShori(e);
  }


  /**
   * [次へ]ボタン
   * @return JComponent NextCompo
   */
  private JComponent btnNext_entered() {
    // End code 5 is passed to the wizard link for Next.
    m_endCode = 5;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }


  /**
   * [戻る]ボタン
   * @return JComponent NextCompo
   */
  private JComponent btnBack_entered() {
    // End code 3 is passed to the wizard link for Back.
    m_endCode = 3;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }


  /**
   * [終了]ボタン
   * @return JComponent NextCompo
   */
  private JComponent btnEnd_entered() {
    //未保存チェック
    if (!assureModify()) {
      // When assureModify returns false, focus stays on the current component, m_endCode keeps its
      // value and the wizard link is not called.
      return getCurrentCompo(); //何も行わない
    }
    // End code 0 is passed to the wizard link for End.
    m_endCode = 0;
    WizardFrameLink.showNextFrame(m_endCode);
    return null;
  }

  
  /**
   * bodyScrollBar
   * @param e AdjustmentEvent
   */
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    // Scroll changes are handed to the base frame's onScrollBarChanged.
    onScrollBarChanged(e);
  }


  /**
   * 明細のスクロールバーの位置を設定
   * @param minindex      int 
   * @param meisaikensuu  int 明細件数
   */
  private void setbodyScrollBar(int minindex, int meisaikensuu) {
    // JScrollBar.setValues takes value, extent, minimum and maximum, so the thumb spans MaxMeisai
    // of the items.length range.
    bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai, minindex, meisaikensuu);
  }


  /**
   * 終了時処理
   */
   public void dispose() {
    // Only delegates to the base dispose.
    super.dispose();
  }


  /**
   * キーイベント処理
   * @param e KeyEvent
   */
  protected void this_keyPressed(KeyEvent e) {
    // The base key handling runs first for every key, then F5, F7, F8 and F12 are handled here.
    super.this_keyPressed(e, 0, 0);

    //Ｆ５（フレーム間移動）
    if (e.getKeyCode() == KeyEvent.VK_F5) {
      // F5 moves to the next block and Shift+F5 to the previous one.
      moveBlock((e.getModifiers() & InputEvent.SHIFT_MASK) == 0);
      return;
    }
    // [F7] 戻る
    else if (e.getKeyCode() == KeyEvent.VK_F7) {
      btnBack_entered();
      return;
    }
    // [F8] 次へ
    else if (e.getKeyCode() == KeyEvent.VK_F8) {
      btnNext_entered();
      return;
    }
    // [F12] 終了
    else if (e.getKeyCode() == KeyEvent.VK_F12) {
      btnEnd_entered();
      return;
    }
  }


  /**
   * [F7] 戻る
   * @param e ActionEvent
   */
  protected void btnF7_actionPerformed(ActionEvent e) {
    btnBack_entered();
  }


  /**
   * [F8] 次へ
   * @param e ActionEvent
   */
  protected void btnF8_actionPerformed(ActionEvent e) {
    btnNext_entered();
  }


  /**
   * [F12] 終了
   * @param e ActionEvent
   */
  protected void btnF12_actionPerformed(ActionEvent e) {
    btnEnd_entered();
  }


  /**
   * メニュー [戻る] （[F7] 戻る）
   * @param e ActionEvent
   */
  private void meiModoru_actionPerformed(ActionEvent e) {
    // Menu handlers forward a null event to the F-key handlers, and the F7, F8 and F12 handlers
    // here ignore it.
    btnF7_actionPerformed(null);
  }


  /**
   * メニュー [次へ] （[F8] 次へ）
   * @param e ActionEvent
   */
  private void meiKaishi_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }


  /**
   * メニュー [終了] （[F12] 終了）
   * @param e ActionEvent
   */
  private void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }


  /**
   * メニュー [ヘルプ] （[F1] ヘルプ）
   * @param e ActionEvent
   */
  private void meiHelp_actionPerformed(ActionEvent e) {
    // Help forwards a null event to the base frame's F1 handler.
    btnF1_actionPerformed(null);
  }


  /**
   * メニュー[コピー]
   * @param e ActionEvent
   */
  private void meiCopy_actionPerformed(ActionEvent e) {
    // Copy, paste and cut call the base line operations with true.
    lineCopy(true);
  }


  /**
   * メニュー[貼り付け]
   * @param e ActionEvent
   */
  private void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }


  /**
   * メニュー[切り取り]
   * @param e ActionEvent
   */
  private void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }


  /**
   * ワイドサイズの画面か
   * @return boolean true:ワイドサイズの画面の場合、false:通常サイズの画面の場合
   */
  protected boolean isWidesize() {
    // Always reports a wide-size screen.
    return true;
  }


  /**
   * 終了コードを取得
   * @return 終了コード
   */
  public int getEndCode() {
    // Returns the last code set by Back (3), Next (5) or End (0); it is also 0 before any of them
    // runs, as the int field default.
    return m_endCode;
  }


  /**
   * ウィンドウが開いた時の処理
   * @param e WindowEvent
   */
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    // Initial focus goes to the amount cell of the second grid row, index 1.
    txtkingaku[1].requestFocus();
  }


  /**
   * ブロック単位移動（フレーム間移動）
   * @param nextfocusmode boolean 順方向か
   */
  private void moveBlock(boolean nextfocusmode) {
    // Each row pairs a container with two of its components: the grid block uses txtkingaku[1] and
    // txtkingaku[MaxMeisai-3], which is index 14, and the button block uses btnNext for both.
    Component[][] blocks = new Component[][] {
      {pnlFGMeisai, txtkingaku[1],             txtkingaku[MaxMeisai-3]},
      {pnlFGBtn,    btnNext, btnNext},
    };
    
    Component currentcompo = getCurrentCompo();
    JComponent nextcompo = getNextBlockComponent(blocks, nextfocusmode, currentcompo);
    // When no target block component is found, focus stays where it is.
    if (nextcompo == null) return;
    
    nextcompo.requestFocus();
  }

}
