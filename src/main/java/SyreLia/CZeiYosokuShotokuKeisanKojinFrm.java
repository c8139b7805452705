/*
 * Shows the personal income-deduction items from the tax-prediction data as one step of a wizard,
 * with the amounts in editable rows written back to that data. The constructor builds a fixed
 * absolute layout in jbInit. Each show() then reloads the block and record in setFirstState and
 * draws a window of MaxMeisai rows through dispContents. A confirmed amount edit goes through
 * onConfirmShori to checkKingaku. That method stores the value in the record, puts the record back
 * into the block, rereads it and redraws. The Back, Next and End buttons, the F7/F8/F12 keys, the
 * menu items and the window close box all set m_endCode and hand it to
 * WizardFrameLink.showNextFrame.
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
 * Relies on state inherited from ValmeTorFrm, such as TopIndex, Bodysu, HasPrintLink, lblTitle and
 * the F-key buttons, so the scroll position and function-key handling are shared with the parent
 * frame's logic.
 */
public class CZeiYosokuShotokuKeisanKojinFrm extends ValmeTorFrm {
  /** 最大明細行数 */
  private int MaxMeisai    = 22;
  
  JPanel                    contentPane;
  CFieldGroupEntry          pnlFG          = new CFieldGroupEntry();
  /**
   * Shares the step titles of the main prediction frame; jbInit selects index 3 to mark this
   * page's position in the wizard.
   */
  CZeiYosokuFrm.CProgressPanel pnlProgress = new CZeiYosokuFrm.CProgressPanel(CZeiYosokuFrm.ProgressTitles);
  CFieldGroupSub            pnlFGItems     = new CFieldGroupSub();
  CFieldGroupSub            pnlFGBtn       = new CFieldGroupSub();
  CFieldGroupSub            pnlFGMeisai    = new CFieldGroupSub();
  JLabel                    lblYosokuNengetsu = new JLabel();
  JLabel                    lblTani        = new JLabel();
  JLabel                    lblMikeikaBun  = new JLabel();
  JLabel                    lblToukiGokei = new JLabel();
  CAcText                txtItemName = new CAcText();
  CAcKingakuText          txtKingaku = new CAcKingakuText(15);
  /**
   * Indexed by on-screen row, not by item; the item shown in row r is r + TopIndex[Bodysu], so
   * these arrays always hold exactly MaxMeisai entries regardless of how many items the record
   * has.
   */
  CAcText[]              txtitemname = new CAcText[MaxMeisai];
  CAcKingakuText[]        txtkingaku = new CAcKingakuText[MaxMeisai];
  JScrollBar                bodyScrollBar  = new JScrollBar();
  CAcButton                 btnNext        = new CAcButton();
  CAcButton                 btnBack        = new CAcButton();
  CAcButton                 btnEnd         = new CAcButton();
  JMenuBar                  jMenuBar1      = new JMenuBar();
  JMenu                     menFile        = new JMenu();
  JMenuItem                 meiModoru      = new JMenuItem();
  JMenuItem                 meiKaishi      = new JMenuItem();
  JMenuItem                 meiClose       = new JMenuItem();
  JMenu                     menEdit        = new JMenu();
  JMenuItem                 meiCopy        = new JMenuItem();
  JMenuItem                 meiTrim        = new JMenuItem();
  JMenuItem                 meiPaste       = new JMenuItem();
  JMenu                     menHelp        = new JMenu();
  JMenuItem                 meiHelp        = new JMenuItem();
 
  /** Frameのタイトル */
  private String TITLE;
  /**
   * Used for the computed rows (business income, totals, taxable income) so they stand out from
   * the plain amounts that use NORMAL_FONT.
   */
  private static Font GOKEI_FONT  = new Font("SansSerif", Font.BOLD, 12);
  private static Font NORMAL_FONT  = CAcConstant.FONT_NUM;
  
  /** 予測税データ */
  CZeiYosokuInfo  ZeiYosokuInfo;
  /**
   * Fetched anew in setFirstState each time the frame is shown, and used again by checkKingaku to
   * store edited records.
   */
  CZeiYosokuInfo.CShotokuKagenKojinBlock ShotokuKagenBlock;
  /**
   * Replaced after every putRec by a fresh getRec, so later reads see what the block holds rather
   * than the object that was edited.
   */
  CZeiYosokuInfo.CShotokuKagenKojinBlock.CShotokuKagenRec ShotokuKagenRec;

  /** ウィザード間制御クラス */
  CWizardFrameLink  WizardFrameLink;

  /** 終了コード */
  int m_endCode; 
 
  /**
   * ZeiYosokuInfo must be non-null, since setFirstState dereferences it when the frame is shown; a
   * CAcException during setup is rethrown wrapped in CAcInstanceException.
   */
  public CZeiYosokuShotokuKeisanKojinFrm(CZeiYosokuInfo zeiYosokuInfo,
                                         String title,
                                         CWizardFrameLink wizardFrameLink) throws CAcInstanceException {
    // Needed so that processWindowEvent below receives window events, including the close request.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    ZeiYosokuInfo     = zeiYosokuInfo;
    TITLE             = title;
    WizardFrameLink   = wizardFrameLink;
    
    // 初期処理
    try {
      // jbInit must add every component before pnlFG.setup() runs, so that setup sees the full
      // component tree.
      jbInit();
      pnlFG.setup();
    }
    catch (CAcException e){
      throw new CAcInstanceException(e);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
  
    // With a null layout every setBounds below is an absolute pixel position relative to the
    // parent panel, sized for the fixed 1024x742 frame.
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
    pnlProgress.setSelectedIndex(3);
    pnlFGItems.setBounds(new Rectangle(36, 80, 944, 492));
    pnlFGItems.setBorder(BorderFactory.createEtchedBorder());
    pnlFGItems.setLayout(null);
    pnlFGItems.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGItems.setOpaque(true);
    pnlFGMeisai.setBorder(BorderFactory.createEtchedBorder());
    pnlFGMeisai.setLayout(null);
    // Coordinates are relative to pnlFGItems; the detail grid, its headers and the scrollbar all
    // sit inside this panel.
    pnlFGMeisai.setBounds(new Rectangle(84, 9, 765, 474));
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
    bodyScrollBar.setBounds(new Rectangle(739, 29, 22, 439));
    // These initial range values are overwritten by setbodyScrollBar every time dispContents runs.
    bodyScrollBar.setVisibleAmount(5);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    bodyScrollBar.setMinimum(1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
    // Forwards each scroll to the inherited onScrollBarChanged, which works with TopIndex[Bodysu].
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
    meiModoru.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            meiModoru_actionPerformed(e);
          }
        });
    meiKaishi.setMnemonic('S');
    meiKaishi.setText("次へ（S）");
    meiKaishi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiKaishi.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            meiKaishi_actionPerformed(e);
          }
        });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setMnemonic('C');
    meiClose.setText("終了（X）");
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            meiClose_actionPerformed(e);
          }
        });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setText("コピー(C)");
    meiCopy.setMnemonic('C');
    // Modifier value 2 equals InputEvent.CTRL_MASK, so this is Ctrl+C; cut and paste below use
    // Ctrl+X and Ctrl+V the same way.
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, 2, false));
    meiCopy.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiCopy.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            meiCopy_actionPerformed(e);
          }
        });
    meiTrim.setText("切り取り(T)");
    meiTrim.setMnemonic('T');
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 2, false));
    meiTrim.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiTrim.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            meiTrim_actionPerformed(e);
          }
        });
    meiPaste.setText("貼り付け(P)");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, 2, false));
    meiPaste.setBackground(CAcConstantChobo.COLOR_PNL1);
    meiPaste.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            meiPaste_actionPerformed(e);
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

    contentPane.add(pnlFG, null);
    pnlFG.add(pnlProgress, null);
    pnlFG.add(pnlFGBtn, null);
    pnlFG.add(pnlFGItems, null);
    pnlFGItems.add(pnlFGMeisai, null);
    pnlFGMeisai.add(lblToukiGokei, null);
    pnlFGMeisai.add(lblMikeikaBun, null);
    
    // 先頭行を雛形として明細行を配置
    txtitemname[0] = txtItemName;
    txtkingaku[0] = txtKingaku;
    pnlFGMeisai.add(txtitemname, null);
    pnlFGMeisai.add(txtkingaku, null);

    pnlFGMeisai.add(bodyScrollBar, null);
    pnlFG.add(lblTani, null);
    pnlFG.add(lblYosokuNengetsu, null);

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

    // Runs after all components are added, so setEntryFrmItems and addListeners operate on the
    // finished pnlFG tree.
    setMaxKetasu();
    setEntryFrmItems(pnlFG, 0, 0, null, null);
    addListeners();
    
    // 印刷機能を使用しない
    HasPrintLink = false;

    // 入力フィールド色設定
    pnlFG.setModeSensitive( true );
  }


  // ウィンドウイベントをインターセプト、閉じるボタン押下時の処理を追加
  protected void processWindowEvent(WindowEvent e) {
    // Closing is routed to the same path as the End button; returning without calling super skips
    // the default close handling, so what happens next is left to assureModify and the wizard
    // link.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // 「終了」ボタン押下と同じ動作
      btnEnd_entered();
      return;
    }
    super.processWindowEvent(e);
  }


  /**
   *  画面表示処理
   */
  public void show() {
    // setFirstState runs after super.show() on every display, so returning to this page through
    // the wizard reloads the current data.
    super.show();
    setFirstState();
  }

  /**
   * 退避項目を再設定する
   */
  protected void setFieldToPaint(){
    super.setFieldToPaint();
    // After the parent's handling, clears the start and end components and resets the minimum
    // index of the entry group.
    pnlFG.SttCompo = null;
    pnlFG.EndCompo = null;
    pnlFG.MinIndex = 0;
  }

  protected void setTitleLabels() {
    // The title label is filled before the parent's setTitleLabels runs, and setMstFrame is
    // applied after it.
    lblTitle.setText(TITLE);
    super.setTitleLabels();

    setMstFrame();
  }

  /**
   * ファンクションボタンの表示設定を行う
   */
  protected void setFunctionButton() {
    // 各ボタンの活性状態を設定
    setEnabledFunctionButton( btnF1 );
    // Every F1 to F12 button is passed through setEnabledFunctionButton before the parent applies
    // its own settings.
    setEnabledFunctionButton( btnF2 );
    setEnabledFunctionButton( btnF3 );
    setEnabledFunctionButton( btnF4 );
    setEnabledFunctionButton( btnF5 );
    setEnabledFunctionButton( btnF6 );
    setEnabledFunctionButton( btnF7 );
    setEnabledFunctionButton( btnF8 );
    setEnabledFunctionButton( btnF9 );
    setEnabledFunctionButton( btnF10 );
    setEnabledFunctionButton( btnF11 );
    setEnabledFunctionButton( btnF12 );
    
    // 親画面の設定も実行
    super.setFunctionButton();
  }

  /**
   * 最大桁数を設定する
   */
  protected void setMaxKetasu() {
  }

  /**
   * 画面の初期状態設定
   */
  private void setFirstState() {
    // 予測年月
    lblYosokuNengetsu.setText( ZeiYosokuInfo.getDspYosokuNengetsu( CAcNendoInfo.getAcNendoInfo() ) );
    // Amounts on this page are in thousands of yen.
    lblTani.setText("（単位：千円）");
    
    // 所得減額控除(個人)データ取得
    ShotokuKagenBlock = ZeiYosokuInfo.getShotokuKagenKojinBlock();
    // Later edits change this record object and are not kept until checkKingaku passes it back
    // through putRec.
    ShotokuKagenRec = ShotokuKagenBlock.getRec();

    // 全コンポーネント入力可能変更
    pnlFG.setModeSensitive( true );
          
    // 使用しない明細は非活性に
    pnlFG.setModeSensitive( txtkingaku, false );
    // Re-applies the entry mode with the read-mode character colour once the amount fields have
    // been made insensitive.
    pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);

    // 外部レコード未確定状態設定
    setModified( ZeiYosokuInfo.isModified() );

    // 画面表示
    dispContents(0);

    // 編集メニュー活性・非活性制御
    btnControl();
  }
  
  /**
   * 画面表示処理
   * @param top 表示先頭行
   */
  protected void dispContents(int top) {

    // Example: 30 items and top 10 show items 10 to 29 in rows 0 to 19 and blank rows 20 and 21; 5
    // items and top 0 leave rows 5 to 21 blank. Null entries inside the array also give blank
    // rows. If the item array is null, nothing is redrawn and TopIndex is left unchanged.
    CZeiYosokuInfo.CShotokuKagenKojinBlock.CShotokuKagenItem[] shotokuKagenItems = ShotokuKagenRec.getShotokuKagenItems();
    if ( shotokuKagenItems != null ) {
     
      // The focused component is saved with a fake focus loss before the rows are rewritten and
      // restored afterwards, so redrawing does not move the caret or fire focus handling on
      // changed fields.
      JComponent current = pnlFG.fakeFocusLost();
   
      // 表示開始位置(TopIndex[Bodysu]を更新
      TopIndex[Bodysu] = top;

      // 表示
      int 明細数 = shotokuKagenItems.length;
      int r, i;
      for (r=0; r < MaxMeisai; r++) {
        i = r + TopIndex[Bodysu];
        if (i < 明細数) {
          if (shotokuKagenItems[i] != null) {
            dispLine(r, shotokuKagenItems[i]);
          } else {
            dispBlankLine(r);
          }
        } else {
          dispBlankLine(r);
        }
      }

      // スクロールバーを設定
      setbodyScrollBar(0, shotokuKagenItems.length );
      
      pnlFG.fakeFocusGain(current);
    }
  }
  
  /** dispContents用サブ */
  private void dispLine(int r, CZeiYosokuInfo.CShotokuKagenKojinBlock.CShotokuKagenItem shotokuKagenItem) {
    // Rows are reused as the view scrolls, so every attribute (editability, font, colours) is set
    // here on each call rather than left from the previous item.
    txtitemname[r].setText( shotokuKagenItem.Name );
    txtkingaku[r].setLong( shotokuKagenItem.Kingaku );
    // Business income, total and taxable-income rows are read-only and shown bold in the read-mode
    // colour; all other rows can be edited and use the normal font in black.
    if ( shotokuKagenItem.isJigyoShotoku() ||
         shotokuKagenItem.isGokei() ||
         shotokuKagenItem.isKazeiShotoku() ) {
      txtkingaku[r].setAcEditable( false );
      txtkingaku[r].setFont( GOKEI_FONT );
      txtkingaku[r].setForeground( CAcConstant.COLOR_RMODECHAR );
    } else {
      txtkingaku[r].setAcEditable( true );
      txtkingaku[r].setFont( NORMAL_FONT );
      txtkingaku[r].setForeground( Color.black );
    }
    // White is restored first, so a row that last showed an addition or subtraction item does not
    // keep its tint.
    txtitemname[r].setBackground( Color.white );
    txtkingaku[r].setBackground( Color.white );
    if ( shotokuKagenItem.isKasan() ) {
      txtitemname[r].setBackground( CAcConstantMenu.COLOR_MENU3 );
      txtkingaku[r].setBackground( CAcConstantMenu.COLOR_MENU3 );
    } else if ( shotokuKagenItem.isGensan() ) {
      txtitemname[r].setBackground( CAcConstantMenu.COLOR_MENU6 );
      txtkingaku[r].setBackground( CAcConstantMenu.COLOR_MENU6 );
    }
  }

  /** dispContents用サブ */
  private void dispBlankLine(int r) {
    // Empty rows are made read-only so an edit can never target an index past the end of the item
    // array.
    txtitemname[r].setText( "" );
    txtkingaku[r].setLong( 0L );
    txtkingaku[r].setAcEditable( false );
  }

  private boolean finalCheck() {
    return true;
  }

  protected void btnControl() {
    // Enables copy, cut and paste according to the inherited isCopyEnabled, isCutEnabled and
    // isPasteEnabled checks.
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
  }

  protected void onConfirmShori(SyreLiaEvent e){
    super.onConfirmShori(e);
    // Only confirmations from the amount column matter, and only when the value actually changed;
    // the modified flag is then set on the shared data so that End asks for confirmation.
    if (e.Source == txtkingaku) {
      if (e.ChangeFlg) {
        // データに変更があった
        checkKingaku(e);
        ZeiYosokuInfo.setModified(true);
      }
    }
  }

  private void checkKingaku(SyreLiaEvent e){
    // 金額を正しい書式に設定して、データを更新し、表示する
    long 金額 = txtkingaku[e.Index].getLong();
    txtkingaku[e.Index].setLong( 金額 );
    ShotokuKagenRec.getShotokuKagenItems()[e.Index + TopIndex[Bodysu]].Kingaku = 金額;
    ShotokuKagenBlock.putRec( ShotokuKagenRec );
    ShotokuKagenRec = ShotokuKagenBlock.getRec();
    // 表示
    dispContents(TopIndex[Bodysu]);
  }

  /**
   * The target component chosen by each button handler is put in NextCompo before the parent's
   * handling runs.
   */
  protected JComponent onEnteredShori(SyreLiaEvent e){
    // 移動先コンポーネントのセッティングを行う

    if ( e.Source == btnNext )
      NextCompo = btnNext_entered();
    else if ( e.Source == btnBack )
      NextCompo = btnBack_entered();
    else if ( e.Source == btnEnd )
      NextCompo = btnEnd_entered();

    return super.onEnteredShori(e);
  }

  private JComponent btnNext_entered() {
    // 次のウィザードページへ

    // 終了コードをセット
    m_endCode = 5;

    // 次の遷移先を設定
    WizardFrameLink.showNextFrame(m_endCode);

    return null;
  }

  private JComponent btnBack_entered() {
    // ひとつ戻る

    // 終了コードをセット
    m_endCode = 3;
    
    // 次の遷移先を設定
    WizardFrameLink.showNextFrame(m_endCode);

    return null;
  }

  private JComponent btnEnd_entered() {
    // 終了
    // 未だ確定してないデータがあれば確定を促す。
    if ( ! assureModify() ) {
      return getCurrentCompo();
    }

    // 終了コードをセット
    m_endCode = 0;
    
    // 次の遷移先を設定
    WizardFrameLink.showNextFrame(m_endCode);

    return null;

  }

  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    onScrollBarChanged(e);
    return;
  }

  /**
   * スクロールバーの値を設定する
   * @param minimum Minimumに設定する値
   * @param maximum Maximumに設定する値
   */
  private void setbodyScrollBar(int minimum, int maximum){

    // setValues takes value, extent, minimum and maximum in one call, so the scrollbar never sees
    // a value outside a half-updated range.
    bodyScrollBar.setValues(
          TopIndex[Bodysu],           // Value
          MaxMeisai,                  // Extent
          minimum,                    // Minimum
          maximum );                  // Maximum
  }

  public void dispose() {
    super.dispose();
  }


  protected  void this_keyPressed(KeyEvent e) {
    // The parent's key handling runs first; the keys below are then handled on top of it.
    super.this_keyPressed(e, 0, 0);

    if (e.getKeyCode() == KeyEvent.VK_F5)  {
      // F5 moves focus to the next block, and Shift+F5 to the previous one.
      moveBlock( (e.getModifiers() & KeyEvent.SHIFT_MASK) == 0 );
      return;
    }

    if (e.getKeyCode() == KeyEvent.VK_F7) {
      btnBack_entered(); 
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F8) {
      btnNext_entered();
      return;
    } else if (e.getKeyCode() == KeyEvent.VK_F12) {
      btnEnd_entered();
      return;
    }
  }

  /** 戻る(F7) */
  protected void btnF7_actionPerformed(ActionEvent e) {
    btnBack_entered();
    return;
  }

  /** 次へ(F8) */
  protected void btnF8_actionPerformed(ActionEvent e) {
    btnNext_entered();
    return;
  }

  /** 終了(F12) */
  protected void btnF12_actionPerformed(ActionEvent e) {
    btnEnd_entered();
    return;
  }

  /**
   * Each menu item reuses the handler of the matching function button, passing null because those
   * handlers ignore the event.
   */
  private void meiModoru_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }

  private void meiKaishi_actionPerformed(ActionEvent e) {
    btnF8_actionPerformed(null);
  }

  private void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  private void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  private void meiCopy_actionPerformed(ActionEvent e) {
    // Copy, paste and cut all act on whole lines through the inherited line operations.
    lineCopy(true);
  }

  private void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }

  private void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);
  }

  /** ワイドサイズかどうかの返答 */
  protected boolean isWidesize(){return true;}

  public int getEndCode(){
    return m_endCode;
  }

  /**
   * Focus starts on the amount in the second row once the window is open.
   */
  protected void this_windowOpened(WindowEvent e) {
    super.this_windowOpened(e);
    
    // 最初の入力項目にフォーカスを設定
    txtkingaku[1].requestFocus();
  }


  private void moveBlock(boolean moveForward) {
    // Each block lists a container, then its first and last focus targets. The detail block runs
    // from the amount in row 1 to row MaxMeisai - 3 (19 when MaxMeisai is 22). The button block
    // contains only btnNext.
    Component[][] blocks = new Component[][] {{pnlFGMeisai, txtkingaku[1], txtkingaku[MaxMeisai - 3]},
                                              {pnlFGBtn, btnNext, btnNext}};
    JComponent next = getNextBlockComponent(blocks, moveForward, getCurrentCompo());
    // When no block target is found, focus is left where it is.
    if (next == null) return;

    next.requestFocus();
    return;
  }
}
