/*
 * A data-entry window for sub-item balances. It lists the accounts of the fiscal year chosen in
 * cmbNendo, leaving out those where isPLKamokuType() is true. For the chosen account it loads one
 * sub-item array from the server through MyArray, shows it in 17 row slots with a scroll bar,
 * takes edited balances and keeps two totals up to date. Loading starts from btnHyoji_entered,
 * which runs jokenCheck and then readMyArrayfromSvr; each confirmed edit goes through
 * checktxtzandaka and calcSumzandaka; F8 commits through MyArray.update. HojozanArray,
 * SelectedKamoku, HeaderNendo, TopIndex[Bodysu] and IsHyoji are shared between these paths, and
 * getKashiZandaka flips signs both when a value is stored and when it is shown.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcList;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CKamokuRec;
import AcData.CKamokuzandakaArray;
import AcData.CRefTables;
import AcData.MstRec.CAcNendo;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CComboModel;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.IThreadListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CMstHojokamokuZandakaFrm extends CJaldeLorZandakaFrm {

  /**
   * Number of visible row slots. It sizes the two field arrays and the scroll bar extent; the
   * instance initializers below run after this field in textual order, so they see 17.
   */
  private int MaxMeisai       = 17;             // 各明細の最大表示数

  /**
   * Owned by this frame: built in the constructor and shut down in dispose (stopReceiving, then
   * terminateMst).
   */
  private CKamokuzandakaArray MyArray;          // 保持するダークレコード配列
  /**
   * Null while nothing is shown. It is set from MyArray.get(0) after a successful read and reset
   * to null by clearScreen, so most readers check for null first.
   */
  private CKamokuzandakaArray.CHojoZanArray HojozanArray;    // 補助科目残高配列
  /**
   * Account chosen in lstKamoku; its isKarikata() decides the sign used by getKashiZandaka
   * everywhere.
   */
  private CKamokuRec SelectedKamoku = null;        // 選択中の科目
  /**
   * Last accepted list position, put back when the user refuses to discard unsaved edits.
   */
  private int svSelectedLst = 0;                //リストの選択位置

    JPanel contentPane;
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlTreeFGSub = new CFieldGroupSub();
    CFieldGroupSub pnlBdFGSub = new CFieldGroupSub();
    JScrollBar jScrollBar1 = new JScrollBar();

// ダークレコード配列のイベントリスナのセット
  private void myArrayListenerShori() {
    // onRead refreshes the scroll range and totals after each record that arrives; onClosed does
    // the same and then ends the wait state, passing on any exception.
    MyArray.addEventListener(new IThreadListener() {
      public void onRead(int index) {
        set();
      }
      public void onClosed(CAcException e) {
        set();
        setEndThread(e);
      }
    });
  }

  /**
   * Builds the data array before the Swing components. A CAcException from either phase becomes a
   * CAcInstanceException; any other exception from jbInit is only printed, so construction still
   * completes.
   */
  public CMstHojokamokuZandakaFrm() throws CAcInstanceException {
    try {
      // 配列を生成
      MyArray       = new CKamokuzandakaArray(COperationInfo.getPgID(this));

      // ダークレコード配列のイベントリスナをセットする
      myArrayListenerShori();
      // The listener is registered before initializeMst and init are called, so it is already in
      // place during these calls.
      MyArray.initializeMst();

      MyArray.init(9226);
    } catch(CAcException e) {
      throw new CAcInstanceException(e);
    }

    // Without this mask processWindowEvent would not receive WINDOW_CLOSING, and the close box
    // could not be routed to F12.
    enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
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

  //Component の初期化
////////////////////////////////////////////////
    //////　メニューバー
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiPrint = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();
    JLabel lblHkamoku = new JLabel();
    JLabel lblZandaka = new JLabel();
    JLabel lblSumZandaka = new JLabel();
    JLabel lblSumHkzandaka = new JLabel();
    JLabel lblTreeTitle = new JLabel();
    JLabel lblDate = new JLabel();
    CAcButton btnHyoji = new CAcButton();
    CAcCombo cmbNendo = new CAcCombo();
    JLabel txtDate = new JLabel();
    CAcScrollPane scrKamokuList = new CAcScrollPane();
    CAcList lstKamoku = new CAcList();
    CAcRefText txtKamokuMeisho = new CAcRefText();
    CAcText txtHkamokuSeiMeisho = new CAcText();  //画面内で使いまわされる補助科目のテキストフィールド
    CAcKingakuText txtZandaka = new CAcKingakuText(15);
    CAcKingakuText txtSumZandaka = new CAcKingakuText();
    CAcKingakuText txtSumKamokuZandaka = new CAcKingakuText();
    /**
     * Only slot 0 is filled by jbInit (with txtHkamokuSeiMeisho); the whole array is then handed
     * to pnlBdFGSub and pnlFG as one column.
     */
    CAcText[] txthkamokuseimeisho;
    {
      txthkamokuseimeisho = new CAcText[MaxMeisai];
    }
    CAcKingakuText[] txtzandaka;
    {
      txtzandaka = new CAcKingakuText[MaxMeisai];
    }
    JLabel lblMatch = new JLabel();
    CAcCheckBox chkMatch = new CAcCheckBox();
    CRefArray kamokuList;
    

    /**
     * Set from MyArray.read; zero or less means the key found no record.
     */
    int cntRead;          // 読み込んだレコード数
    Border border1;


  /**
   * Lays out every component with absolute bounds on null layouts and wires the menu items to the
   * same handlers as the function keys. It then registers the 17-row body with pnlFG and calls
   * super.jbInit, and only after that attaches the scroll bar listener.
   */
  protected void jbInit() throws Exception {
    // 本フレームのコンポーネント
    border1 = BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(1, Color.white, Color.white,
        new Color(176, 164, 146), new Color(123, 114, 102)), BorderFactory.createEmptyBorder(0, 2, 0, 0));
    this.setSize(new Dimension(800, 600));
    this.setTitle("補助科目期首残高");
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setOpaque(true);
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(0, 46, 800, 436));
    pnlFGSub.setOpaque(true);
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlTreeFGSub.setBounds(new Rectangle(24, 10, 353, 414));
    pnlTreeFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlTreeFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlTreeFGSub.setOpaque(true);
    pnlTreeFGSub.setLayout(null);
    pnlBdFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlBdFGSub.setBounds(new Rectangle(388, 10, 373, 414));
    pnlBdFGSub.setBorder(BorderFactory.createEtchedBorder());
    pnlBdFGSub.setOpaque(true);
    pnlBdFGSub.setLayout(null);
    menFile.setText("ファイル（F）");
    menFile.setMnemonic('F');
    meiToroku.setText("登録（S）");
    meiToroku.setMnemonic('S');
    meiToroku.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiToroku_actionPerformed(e);
      }
    });
    meiPrint.setText("印刷（P）");
    meiPrint.setMnemonic('P');
    meiPrint.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK, false));
    meiPrint.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiPrint_actionPerformed(e);
      }
    });
    meiClose.setText("終了（X）");
    meiClose.setMnemonic('X');
    meiClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiClose_actionPerformed(e);
      }
    });
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");

    meiCopy.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiCopy_actionPerformed(e);
      }
    });
    meiCopy.setMnemonic('C');
    meiCopy.setText("コピー（C）");
    meiTrim.setText("切り取り（T）");
    meiTrim.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK, false));
    meiTrim.setMnemonic('T');
    meiTrim.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け（P）");
    meiPaste.setMnemonic('P');
    meiPaste.setAccelerator(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiPaste_actionPerformed(e);
      }
    });
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menHelp.setText("ヘルプ（H）");
    menHelp.setMnemonic('H');
    meiHelp.setText("ヘルプ（H）");
    meiHelp.setMnemonic('H');
    meiHelp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiHelp_actionPerformed(e);
      }
    });
    meiVersion.setText("バージョン情報（A）");
    meiVersion.setMnemonic('A');
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        meiVersion_actionPerformed(e);
      }
    });

    lblHkamoku.setText("補助科目");
    lblHkamoku.setBounds(new Rectangle(15, 10, 213, 20));
    lblHkamoku.setBorder(BorderFactory.createLineBorder(Color.black));
    lblHkamoku.setOpaque(true);
    lblHkamoku.setHorizontalAlignment(SwingConstants.CENTER);
    lblHkamoku.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblHkamoku.setForeground(Color.white);


    lblSumZandaka.setText("残高合計");
    lblSumZandaka.setHorizontalAlignment(SwingConstants.TRAILING);
    lblSumZandaka.setBounds(new Rectangle(143, 370, 75, 20));

    lblSumHkzandaka.setText("科目残高");
    lblSumHkzandaka.setBounds(new Rectangle(154, 390, 64, 20));
    lblSumHkzandaka.setHorizontalAlignment(SwingConstants.TRAILING);

    lblTreeTitle.setText("科目選択");
    lblTreeTitle.setBounds(new Rectangle(14, 32, 312, 21));
    lblTreeTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lblTreeTitle.setBorder(BorderFactory.createLineBorder(Color.black));
    lblTreeTitle.setOpaque(true);
    lblTreeTitle.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblTreeTitle.setForeground(Color.white);

    lblDate.setText("期日");
    lblDate.setBounds(new Rectangle(172, 8, 33, 18));

    lblZandaka.setText("残高");
    lblZandaka.setBounds(new Rectangle(229, 10, 118, 20));
    lblZandaka.setBorder(BorderFactory.createLineBorder(Color.black));
    lblZandaka.setOpaque(true);
    lblZandaka.setHorizontalAlignment(SwingConstants.CENTER);
    lblZandaka.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblZandaka.setForeground(Color.white);

    lblDate.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblSumHkzandaka.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblSumZandaka.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    lblMatch.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    cmbNendo.setBounds(new Rectangle(14, 7, 134, 20));

    txtDate.setBounds(new Rectangle(203, 7, 104, 21));
    txtDate.setOpaque(true);
    txtDate.setBackground(CAcConstantMst.COLOR_BODY1);
    btnHyoji.setText("表示");
    btnHyoji.setMargin(new Insets(2,0,2,0));
    btnHyoji.setBounds(new Rectangle(246, 358, 80, 21));
    btnHyoji.setOpaque(true);
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    txtHkamokuSeiMeisho.setBounds(new Rectangle(15, 30, 213, 20));
    txtHkamokuSeiMeisho.setFont(new java.awt.Font("Monospaced", 0, 12));

    txtZandaka.setBounds(new Rectangle(229, 30, 118, 20));
    txtZandaka.setHorizontalAlignment(SwingConstants.RIGHT);

    txtSumZandaka.setBounds(new Rectangle(229, 370, 118, 20));
    txtSumZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSumZandaka.setBackground(CAcConstantMst.COLOR_BODY1);

    txtSumKamokuZandaka.setBounds(new Rectangle(229, 391, 118, 20));
    txtSumKamokuZandaka.setHorizontalAlignment(SwingConstants.RIGHT);
    txtSumKamokuZandaka.setBackground(CAcConstantMst.COLOR_BODY1);

    scrKamokuList.setBounds(new Rectangle(14, 53, 312, 290));

    txtKamokuMeisho.setAcEditable(false);
    txtKamokuMeisho.setBackground(CAcConstantMst.COLOR_BODY1);
    txtKamokuMeisho.setBounds(new Rectangle(14, 358, 227, 21));

    
    lblMatch.setText("残高一致");
    lblMatch.setBounds(new Rectangle(64, 380, 57, 22));
    chkMatch.setBounds(new Rectangle(121, 382, 22, 20));
    chkMatch.setOpaque(false);
    chkMatch.setHorizontalAlignment(SwingConstants.CENTER);

    lstKamoku.setBorder(BorderFactory.createLoweredBevelBorder());
    lstKamoku.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        lstKamoku_mouseClicked(e);
      }
    });
    lstKamoku.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        lstKamoku_valueChanged(e);
      }
    });
    lblHkamoku.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblSumZandaka.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblSumHkzandaka.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblTreeTitle.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblDate.setFont(CAcConstantMst.FONT_BODYLITERAL);
    lblZandaka.setFont(CAcConstantMst.FONT_BODYLITERAL);
    btnHyoji.setFont(CAcConstantMst.FONT_CHAR);
    txtDate.setFont(CAcConstantMst.FONT_CHAR);
    txtDate.setBorder(border1);
    txtKamokuMeisho.setFont(CAcConstantMst.FONT_CHAR);
    txtHkamokuSeiMeisho.setFont(CAcConstantMst.FONT_CHAR);
    txtZandaka.setFont(CAcConstantMst.FONT_NUM);
    txtSumZandaka.setFont(CAcConstantMst.FONT_NUM);
    txtSumKamokuZandaka.setFont(CAcConstantMst.FONT_NUM);
    txtHkamokuSeiMeisho.setMargin(CAcConstantMst.MARGIN_CHAR);
    txtZandaka.setMargin(CAcConstantMst.MARGIN_NUM);
    txtSumZandaka.setMargin(CAcConstantMst.MARGIN_NUM);
    txtSumKamokuZandaka.setMargin(CAcConstantMst.MARGIN_NUM);
    txtKamokuMeisho.setMargin(CAcConstantMst.MARGIN_CHAR);
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPrint.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFunctionBtn.setBackground(CAcConstantMst.COLOR_PNL2);
    jScrollBar1.setFont(new java.awt.Font("Monospaced", 0, 12));
    jScrollBar1.setBorder(BorderFactory.createLoweredBevelBorder());
    // These are only starting values; set() later replaces them with setValues(top, 17, 0,
    // rowCount). For example, with 40 rows the top index can range over 0..23.
    jScrollBar1.setBounds(new Rectangle(348, 30, 21, 340));
    jScrollBar1.setVisibleAmount(17);
    jScrollBar1.setMinimum(0);
    jScrollBar1.setMaximum(MaxMeisai - 1);
    jScrollBar1.setBlockIncrement(MaxMeisai);
    pnlFG.setBodyInterval(20);
    txtHkamokuSeiMeisho.setAcEditable(false);
    txtSumZandaka.setAcEditable(false);
    txtSumKamokuZandaka.setAcEditable(false);
//////////////////////////////////////////////////////////////////////
    contentPane.add(pnlFG, null);
    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlTreeFGSub, null);
    pnlFGSub.add(pnlBdFGSub, null);
    this.setJMenuBar(jMenuBar1);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    menFile.add(meiToroku);
    menFile.add(meiClose);
    menHelp.add(meiHelp);
    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.add(meiTorikeshi);
    pnlTreeFGSub.add(lblTreeTitle, null);
    pnlBdFGSub.add(lblSumHkzandaka, null);
    pnlBdFGSub.add(lblSumZandaka, null);
    pnlBdFGSub.add(lblHkamoku, null);
    pnlBdFGSub.add(lblZandaka, null);

    // Slot 0 of each column holds the designed field, so row 0 keeps the bounds, fonts and margins
    // set above.
    txthkamokuseimeisho[0] = txtHkamokuSeiMeisho;
    txtzandaka[0] = txtZandaka;
    pnlTreeFGSub.add(cmbNendo, null);
    scrKamokuList.getViewport().add(lstKamoku, null);
    pnlTreeFGSub.add(scrKamokuList, null);
    pnlTreeFGSub.add(txtKamokuMeisho, null);
    pnlTreeFGSub.add(btnHyoji, null);
    pnlTreeFGSub.add(txtDate, null);
    pnlTreeFGSub.add(lblDate, null);
    pnlBdFGSub.add(txthkamokuseimeisho,null);
    pnlBdFGSub.add(txtzandaka,null);
    pnlBdFGSub.add(txtSumZandaka, null);
    pnlBdFGSub.add(txtSumKamokuZandaka, null);

    pnlBdFGSub.add(jScrollBar1,null);    
    pnlBdFGSub.add(lblMatch, null);
    pnlBdFGSub.add(chkMatch, null);

    //  画面ハンドラ登録
    pnlFG.setBackColor(null,CAcConstantMst.COLOR_BODY1,2,0);
    pnlFG.setModeSensitive(true);
    // The name column is passed false here, unlike the panel-wide true above; it is also set
    // non-editable at the setAcEditable calls.
    pnlFG.setModeSensitive(txthkamokuseimeisho, false);
    // Registers the body with the base class: 17 rows, cmbNendo as the header field and txtzandaka
    // as the body column.
    setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbNendo, txtzandaka);
    super.jbInit();
    // Added after super.jbInit; scrolling is handled by onScrollBarChanged.
    jScrollBar1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        onScrollBarChanged(e);
      }
    });

    
  }

  /**
   * Every call to show refills the year combo, the date label and the account list through
   * setfirststate.
   */
  public void show() {
    super.show();

    setfirststate();

  }

  //　明細項目に対シテの制約条件をペイントする
  protected void setFieldToPaint() {
    super.setFieldToPaint();
    pnlFG.SttCompo = txtzandaka;
    pnlFG.EndCompo = txtzandaka;
    pnlFG.MinIndex = 0;
  }

  // タイトルラベルのセット
  protected void setTitleLabels() {
    //　アプリケーションタイトル
    lblTitle.setText("補助科目期首残高");

    // The title text is set before the base class runs; setMstFrame then finishes the header.
    super.setTitleLabels();

    //　ヘッダの設定
    setMstFrame();
  }

  protected void setFunctionButton() {
    // Marks F10, F2, F3, F5, F6, F9 and F11 through setEnabledFunctionButton before the base class
    // builds the button bar.
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    super.setFunctionButton();

  }

  /**
   * The data array is shut down before the window itself is disposed.
   */
  public void dispose() {
    // DarkRecordコントロールの解放
    MyArray.stopReceiving();
    MyArray.terminateMst();
    super.dispose();
  }

  // WindowsEventを定めクローズボタンが選択されたらF12ボタンと同等の動作を行う
  protected void processWindowEvent(WindowEvent e) {
    // The closing event is not passed to super. The window stays open unless F12's assureModify
    // confirms, and only then does it dispose.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) { // Close
        btnF12_actionPerformed(null);
    }
    else {
      super.processWindowEvent(e);
    }
  }

  // 画面上に指定ＩＮｄｅｘを先頭として明細表示
  protected void dispContents(int index) {
    JComponent c = pnlFG.fakeFocusLost();
    int maxIndex;
    int dspIndex;
    int scrIndex;

    setTeilForeground();

    TopIndex[Bodysu] = index;
    maxIndex    = this.getmaxIndex();
    for(scrIndex=0; scrIndex<MaxMeisai; scrIndex++) {
      dspIndex = TopIndex[Bodysu] + scrIndex;
      if (dspIndex < maxIndex) {
        dispLine(dspIndex, scrIndex);
      } else {
        dispBlankLine(scrIndex);
      }
    }
    set();
    pnlFG.fakeFocusGain(c);
  }


  /**
   * Total fields use the editable colour when canInput() is true and the read-only colour
   * otherwise, matching the body rows.
   */
  private void setTeilForeground() {
    if (canInput()){
      txtSumZandaka.setForeground(CAcConstant.COLOR_MMODECHAR);
      txtSumKamokuZandaka.setForeground(CAcConstant.COLOR_MMODECHAR);
    } else {
      txtSumZandaka.setForeground(CAcConstant.COLOR_RMODECHAR);
      txtSumKamokuZandaka.setForeground(CAcConstant.COLOR_RMODECHAR);
    }
  }


  /**
   * i is the data row and scrIndex the slot. The name comes from getHojoRec(i) and the balance
   * goes through getKashiZandaka. A null record shows as empty and 0, and editability follows
   * canInput().
   */
  private void dispLine(int i,int scrIndex) {
    CKamokuzandakaArray.CHojoZanArray.CHojoZanRec rec = HojozanArray.getAt(i);
    if (rec != null) {
      txthkamokuseimeisho[scrIndex].setText(HojozanArray.getHojoRec(i).HyojiMeisho);
      txtzandaka[scrIndex].setLong(getKashiZandaka(rec.getHjZandaka(),SelectedKamoku.isKarikata()));
    } else {
      txthkamokuseimeisho[scrIndex].setText("");
      txtzandaka[scrIndex].setLong(0);
    }
    if (canInput()){
      pnlFG.changeMode(scrIndex, true, CAcConstant.COLOR_MMODECHAR);
    } else {
      pnlFG.changeMode(scrIndex, false, CAcConstant.COLOR_RMODECHAR);
    }
  }
  /**
   * Slots past the last row are always set read-only, so no value can be typed where there is no
   * record.
   */
  private void dispBlankLine(int scrIndex) {
   txthkamokuseimeisho[scrIndex].setText("");
   txtzandaka[scrIndex].setLong(0);
   pnlFG.changeMode(scrIndex, false, CAcConstant.COLOR_RMODECHAR);
  }
  /**
   * When no data is loaded, calcSumzandaka and the else branch both leave the totals at 0.
   */
  private void set(){
    jScrollBar1.setValues(TopIndex[Bodysu], MaxMeisai, getminIndex(), getmaxIndex());
    calcSumzandaka();
    if (HojozanArray == null) {
      txtSumKamokuZandaka.setLong(0);
    } else {
      txtSumKamokuZandaka.setLong(getKashiZandaka(HojozanArray.getKmZandaka(),SelectedKamoku.isKarikata()));
    }

  }


  /**
   * Loads the selected account's sub-item balances and shows the first page. The read runs inside
   * CAcWait; CatchEx carries any failure out to the code after go().
   */
  private void readMyArrayfromSvr() {
    CatchEx = null;

    cntRead = 0;
    setStartThread();

    (new CAcWait(this, CMessages.getMessage(57),null) {
      public void execute() {
        // Stops receiving and clears the previous lock before the new read.
        releaseLock();
        try {
          MyArray.setCurrentNendo((CAcNendo)HeaderNendo);
          // Key is the account ID followed directly by the period number; for example, ID 1110
          // with getKiNo() 5 gives "11105".
          String key = SelectedKamoku.ID + String.valueOf(((CAcNendo)HeaderNendo).getKiNo());
          cntRead = MyArray.read(key,0);
        } catch(CAcException e) {
          CatchEx = e;
        }
      }
    }).go();
    // On failure every row becomes read-only and focus goes to the first balance slot.
    if(CatchEx != null) {
      setEndThread();
      CMsgBox.show(this, CatchEx);
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
      txtzandaka[0].requestFocus();
      NextCompo = txtzandaka[0];
      return;
    }
    setEndReading();
    // If the array is still receiving, the wait state is ended later by the listener's onClosed
    // instead.
    if(!MyArray.isReceiving()) setEndThread();
    if(cntRead <= 0) {  // 該当レコード無し
      CMsgBox.show(this, 4194339, "", "CMstHojokamokuZandakaFrm");
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
      dispContents(0);
      return;
    }

    // Element 0 of MyArray is the sub-item array for the key just read.
    HojozanArray = (CKamokuzandakaArray.CHojoZanArray)(Object)MyArray.get(0);
    if (HojozanArray == null || HojozanArray.getHojoSize()<=0) {
      CMsgBox.show(this, 4194339, "", "CMstHojokamokuZandakaFrm");
      pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
      dispContents(0);
      return;
    } else {
      IsHyoji = true;
      setModified(false);

      // Fills slots 0..min(rowCount,17)-1 from row 0 and blanks the rest; 5 rows fill slots 0..4,
      // while 30 rows fill all 17.
      int idx = getminIndex();
      int maxIndex = getmaxIndex();
      int endIndex = maxIndex;
      if (maxIndex >= MaxMeisai) {
        endIndex = MaxMeisai;
      }

      TopIndex[Bodysu] = idx;
      int i = 0;
      for (; idx < endIndex; i++, idx++) {
        dispLine(idx, i);
      }
      // 空白部分をクリアする
      while (i < MaxMeisai) {
        dispBlankLine(i++);
      }
      setTeilForeground();

      // ボタン表示制御
      btnHyoji.setEnabled(false);
      // The match check box is usable only when the rows are editable.
      chkMatch.setEnabled(canInput());
      set();
    }
    
    
  }

  /**
   * Order matters: the combo sets HeaderNendo, which both the date label and the account list
   * read.
   */
  private void setfirststate(){
    setcmbNendo();
    txtDate.setText(getDspHeaderNendo());
    setlstKamoku();
    pnlFG.changeMode(false, CAcConstant.COLOR_RMODECHAR);
    setModified(false);
  }

  //cmbNendoのセット
  private void setcmbNendo(){
    // With an empty model the combo is disabled, but HeaderNendo is still read from it, and
    // setlstKamoku returns early when that is null.
    boolean fEnable = true;
    CComboModel cmbModel = getNendocmbModel();
    if(cmbModel != null && cmbModel.getSize()>0 ) {
      cmbNendo.setModel(cmbModel);
      cmbNendo.acSetSelectedIndex(getcmbNendoDefIndex());
    } else {
      fEnable = false;
    }
    setAcbtnEnabled(cmbNendo,fEnable);

    HeaderNendo = cmbNendo.getSelectedItem();
    MyArray.setCurrentNendo((CAcNendo)HeaderNendo);
  }

  /**
   * Shows the year's accounts except those where isPLKamokuType() is true. If none remain, the
   * list keeps its previous model.
   */
  private void setlstKamoku(){
    if(HeaderNendo == null)   // NullPointerException対策
      return;
    kamokuList = CRefTables.getHashojoKamoku(((CAcNendo)HeaderNendo).getKishu());
    CRefArray sublist = new CRefArray();
    if (kamokuList != null) {
      for (int i = 0; i < kamokuList.size(); i++) {
        CRefRec rec = kamokuList.get(i);
        if (!((CKamokuRec)rec).isPLKamokuType()) {
          sublist.add(rec);
        }
      }
    }
    // リストボックスに科目表示
    if(sublist != null && sublist.size() > 0) {
      // The list is first switched to an empty CRefArray and then to sublist.
      if (lstKamoku.getModel() != null)
        lstKamoku.setModel(new CRefArray());
      lstKamoku.setModel(sublist);
      // Selecting row 0 runs lstKamoku_valueChanged, which sets SelectedKamoku and the name field.
      setListFocused();       // 配列にデータが含まれているため選択位置をセットする
    }
  }
  
  /**
   * HojozanArray is cleared before dispContents, so getmaxIndex returns 0 and all 17 slots are
   * blanked and read-only.
   */
  private void clearScreen() {
    HojozanArray = null;
    txtSumKamokuZandaka.setLong(0);
    calcSumzandaka();
    chkMatch.setSelected(false);
    setModified(false);
    dispContents(0);
    IsHyoji = false;
    ExecMode = 0;
    btnControl();
    btnHyoji.setEnabled(true);
    chkMatch.setEnabled(false);
  }


  /**
   * Shows the error and returns false if clearing the server lock fails; otherwise returns true.
   */
  private boolean releaseLock() {
    MyArray.stopReceiving();   // レシーブストップ
    try {
        MyArray.clear();       // サーバーのロック解除
    } catch(CAcException e) {
      CMsgBox.show(this, e);
      return false;
    }
    return true;
  }

  /**
   * The menu items mirror the function key states. While Shift is held, F2, F3 and F4 follow copy,
   * cut and paste; otherwise F4 uses isF4enabled().
   */
  protected void btnControl(){
    btnF1.setEnabled(isF1enabled());
    btnF10.setEnabled(isF10enabled());    // for print
    btnF8.setEnabled(isF8enabled());
    btnF12.setEnabled(isF12enabled());

    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());

    // Shift押下中は裏面のファンクションボタンを制御する
    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled() );
      btnF4.setEnabled(meiPaste.isEnabled());
      setBackSideFunctionVisible();
    }else{
      btnF4.setEnabled(isF4enabled());
    }
    btnF7.setEnabled(isF7enabled());
    meiPrint.setEnabled(btnF10.isEnabled());
    meiClose.setEnabled(btnF12.isEnabled());
    meiToroku.setEnabled(btnF8.isEnabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());

  }


  /**
   * Passes this frame's row range, from 0 to the row count, to the base handling.
   */
  protected boolean  onBodyEndShori(int direction, int modify) {
    return onBodyEndShori(direction,modify,getminIndex(),getmaxIndex());
  }

  // フォーカス取得時にボタン制御を更新する
  protected void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);
    btnControl();
  }

  /**
   * Maps the slot to a data row; for example, top 5 and slot 3 give row 8. rec is whatever
   * HojozanArray.getAt returns for that row. Enter on the last slot scrolls down by one while rows
   * remain: with top 5 and 30 rows, 16+5=21 < 29, so it shows from 6 and keeps focus on slot 16.
   */
  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
    MyArray.hello();
    NextCompo = null;
    int index = this.TopIndex[Bodysu] + e.Index;
    if (e.Index >= 0 && index >= 0) {
      CKamokuzandakaArray.CHojoZanArray.CHojoZanRec rec = HojozanArray.getAt(index);
      /* 残高チェック */
      if (e.Source == txtzandaka) {
        checktxtzandaka(e, rec);
      }
      if (e.Index >= 0 && e.Command.equals("ENTER")) {
        /* 最終行でENTER ---> スクロール */
        if (e.Source == txtzandaka) {
          if (e.Index == MaxMeisai - 1) {
            if (e.Index + TopIndex[Bodysu] < getmaxIndex() - 1) {
              dispContents(TopIndex[Bodysu] + 1 );
            }
            NextCompo = txtzandaka[MaxMeisai - 1];
          }
        }
      }
    }
  }

  /**
   * Enter on the display button or on the account list both start a load.
   */
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    if (e.Source == btnHyoji) {
      btnHyoji_entered();
    }else if (e.Source == scrKamokuList) {
      btnHyoji_entered();
    }

    return super.onEnteredShori(e);
  }

  /**
   * Any body change (Index >= 0) marks the screen modified. A year change that the user declines
   * puts the old year back; an accepted one releases the lock and clears shown data, then reloads
   * the date label and the account list for the new year. The check box syncs the account total,
   * marks the screen modified and stores the match flag on HojozanArray.
   */
  protected void onChangedShori(SyreLiaEvent e) {
   // 明細が変更されたら変更ありとする
    if (!isModified() & e.Index >= 0) {
      setModified(true);
    }
    
    if (e.Index < 0) {
      if (e.Source == cmbNendo) {
        if(!assureModify()) {
          cmbNendo.acSetSelectedItem(HeaderNendo);
          return;
        } else {
          if (IsHyoji) {
            releaseLock();
            clearScreen();
          }
        }
        HeaderNendo = (CAcNendo)cmbNendo.getSelectedItem();
        MyArray.setCurrentNendo((CAcNendo)HeaderNendo);
        txtDate.setText(getDspHeaderNendo());
        setlstKamoku();
      }
    }
    if(e.Source == chkMatch && SelectedKamoku != null){
        onchangedchkMatch();
        setModified(true);
        HojozanArray.setZandakaItchi(chkMatch.isSelected());
    }
    
    btnControl();
  }
  
  /**
   * When checked, the account total copies the summed entries; when unchecked, it shows the
   * server's account balance again, passing it through the sign rule.
   */
  private void onchangedchkMatch(){
    long zan = 0;
    if (chkMatch.isSelected()) {
            zan = txtSumZandaka.getLong();
    } else {
          zan = getKashiZandaka(HojozanArray.getKmZandaka(),SelectedKamoku.isKarikata());
    }
    txtSumKamokuZandaka.setLong(zan);
  }

  /**
   * Clears the line selection after each key, once the base class has handled it with this frame's
   * row range.
   */
  protected void this_keyPressed(KeyEvent e) {
    super.this_keyPressed(e, getminIndex(), getmaxIndex());
    clearSelectedLine();
  }

  /**
   * On a failed check, NextCompo keeps focus on the display button. With data already shown, the
   * user must agree to discard edits before the reload.
   */
  private void btnHyoji_entered(){
    if (!jokenCheck()) {
      NextCompo = btnHyoji;
      return;
    }
    if(IsHyoji) {//画面上に値が表示されているとき
      // 内容変更を確認する
      if (!assureModify()) {
        return;
      }
    }
    readMyArrayfromSvr();
  }

  /**
   * Checks in order: a year is chosen, an account is chosen, and that account has at least one
   * sub-item in CRefTables; the first failure shows its message and returns false.
   */
  private boolean jokenCheck() {
    if(HeaderNendo == null){
      CMsgBox.show(this, 88 ,"", "CMstHojokamokuZandakaFrm");
      return false;
    }
    if(SelectedKamoku == null){
      CMsgBox.show(this, 9,CMessages.getMessage(10), "CMstHojokamokuZandakaFrm");
      return false;
    }
    if (CRefTables.getHojokamoku(SelectedKamoku.ID,false).size() <= 0) {
      CMsgBox.show(this, 9,CMessages.getMessage(11), "CMstHojokamokuZandakaFrm");
      return false;
    }
    return true;
  }

  /**
   * A changed value on a slot with no record shows an error and resets the field to 0. Otherwise
   * the value is written back to the field, stored with the sign rule, and the totals are
   * recomputed. For example, on an account where isKarikata() is false, typing 1000 stores -1000,
   * which is displayed as 1000 again.
   */
  private void checktxtzandaka(SyreLiaEvent e, CKamokuzandakaArray.CHojoZanArray.CHojoZanRec rec) {
      if (e.ChangeFlg) {
          if (rec == null) {
            setErrMsgLabel(txtzandaka[e.Index],"入力対象ﾃﾞｰﾀがありません。");
            txtzandaka[e.Index].setLong(0);
            return;
          }
      }
      txtzandaka[e.Index].setLong(txtzandaka[e.Index].getLong());
      rec.setHjZandaka(getKashiZandaka(txtzandaka[e.Index].getLong(),SelectedKamoku.isKarikata()));

      calcSumzandaka();
  }

  /**
   * Sums the stored values of every row, not just the visible slots, then applies the sign rule.
   * For example, stored -300 and -700 on an account where isKarikata() is false give -1000, shown
   * as 1000. With the check box selected, the account total mirrors this sum.
   */
  private void calcSumzandaka(){
    if (HojozanArray == null) {
      txtSumZandaka.setLong(0);
      txtSumKamokuZandaka.setLong(0);
      return;
    }
    long suminp = 0;
    int maxIndex = getmaxIndex();
    int minIndex = getminIndex();
    CKamokuzandakaArray.CHojoZanArray.CHojoZanRec rec;

    for(int i = minIndex; i < maxIndex; i++) {
        rec = HojozanArray.getAt(i);
        suminp = suminp + rec.getHjZandaka();
    }

    txtSumZandaka.setLong(getKashiZandaka(suminp,SelectedKamoku.isKarikata()));
    if (chkMatch.isSelected()) {
      txtSumKamokuZandaka.setLong(getKashiZandaka(suminp,SelectedKamoku.isKarikata()));
    }


  }

  /**
   * The first row index is 0 whether or not data is loaded.
   */
  private int getminIndex() {
    if (HojozanArray == null) {
      return 0;
    }
    return 0;
  }

  /**
   * Exclusive upper bound of the data rows; 0 when nothing is loaded.
   */
  private int getmaxIndex() {
    if (HojozanArray == null) {
      return 0;
    }
    return HojozanArray.getHojoSize();
  }

  // 貸方科目の場合は符号を反転する
  private long getKashiZandaka(long zandaka,boolean iskarikata) {
    // Negating twice gives the original value, so the same method converts in both directions:
    // with isKarikata() false, 500 becomes -500 and then 500 again.
    if (iskarikata) {
      return zandaka;
    }

    return (-1) * zandaka;
  }

  /**
   * Selecting row 0 and recording it keeps svSelectedLst in step for the revert in
   * lstKamoku_valueChanged.
   */
  private void setListFocused(){
    lstKamoku.setSelectedIndex(0);
    svSelectedLst = 0;
  }
  /**
   * Compares the new selection by reference with the account shown in txtKamokuMeisho. If the user
   * declines to discard edits, the old index is reselected; that call runs this method again,
   * where the old account matches the shown one, so there is no second prompt. If the user
   * accepts, the lock is released and the screen cleared before the name field is updated.
   */
  private void lstKamoku_valueChanged(ListSelectionEvent e) {
    SelectedKamoku = (CKamokuRec)lstKamoku.getSelectedValue();
    CRefRec refrec = txtKamokuMeisho.getRefRec();
    if (SelectedKamoku != refrec) {
      // 選択科目が変わった際に内容変更を確認する
      if (!assureModify()) {
        lstKamoku.setSelectedIndex(svSelectedLst);
        return;
      }
      releaseLock();
      clearScreen();
    }

    int nIndex = lstKamoku.getSelectedIndex();
    if(nIndex >= 0) {
      SelectedKamoku = (CKamokuRec)((CRefArray)lstKamoku.getModel()).get(nIndex);
      txtKamokuMeisho.setText(SelectedKamoku.HyojiMeisho);
      txtKamokuMeisho.setRefRec(SelectedKamoku);
    }
    else {
      txtKamokuMeisho.setText("");
      txtKamokuMeisho.setRefRec(null);
    }
    svSelectedLst = nIndex;
    
  }

  /**
   * A double click loads the clicked account, the same as the display button.
   */
  private void lstKamoku_mouseClicked(MouseEvent e) {
    if (e.getClickCount() > 1) {
      btnHyoji_entered();
    }
  }

  // 「取り消し」ボタンを押下　（画面初期化）
  public void btnF7_actionPerformed(ActionEvent e) {
    clearSelectedLine();
     // 内容変更を確認する
    if (!assureModify()) {
      getCurrentCompo().requestFocus();
      return;
    }
    releaseLock();
    clearScreen();

    cmbNendo.requestFocus();  // 先頭へ帰る
  }

  // 「登録」ボタンを押した際の動作
  protected void btnF8_actionPerformed(ActionEvent e) {
      // 全件コミット実行
      if ( CMsgBox.show(this, 51, "",CMsgBox.OKCANCEL ) == CMsgBox.RTN_CANCEL ) {
        getCurrentCompo().requestFocus();
          return;
      }
    CatchEx = null;
    setWaitCursor();
    getCurrentCompo().requestFocus();
    (new CAcWait(this, CMessages.getMessage(58),null) {
      public void execute() {
          try {
              if (!MyArray.update()) {
                  // 何か登録できなかったデータがある場合
                  dispContents(TopIndex[Bodysu]);
              }
          } catch(CAcException e) {
              CatchEx = e;
          }
      }
    }).go();
    if(CatchEx != null) {
      setNormalCursor();
            CMsgBox.show(this, CatchEx);
            getCurrentCompo().requestFocus();
          return;
    }
    setNormalCursor();

    setModified(false);
    btnControl();
    getCurrentCompo().requestFocus();
  }
  /**
   * getPrintJob returns null when the print dialog is cancelled. Otherwise the whole window is
   * drawn onto the page graphics, and the page and job are then released.
   */
  protected void btnF10_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    PrintJob pj;
    Toolkit tk;
    Graphics g;
    tk =  getToolkit();
    pj = tk.getPrintJob(this, "マスタ", null);
    if (pj == null) {
      return;
    }
    g = pj.getGraphics();
    printAll(g);
    g.dispose();
    pj.end();
  }

  // 「終了」ボタンを押した際の動作
  protected void btnF12_actionPerformed(ActionEvent e) {
     // 内容変更を確認する
    if (!assureModify()) {
      return;
    }
    this.dispose();
  }


  /**
   * The menu items forward to the function key handlers with a null event; copy, cut and paste
   * call the base line operations with true.
   */
  void meiTorikeshi_actionPerformed(ActionEvent e) {
  	btnF7_actionPerformed(null);
  }
  private void meiToroku_actionPerformed(ActionEvent e) {
  	btnF8_actionPerformed(null);
  }
  private void meiPrint_actionPerformed(ActionEvent e) {
  	btnF10_actionPerformed(null);
  }
  private void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }
  private void meiCopy_actionPerformed(ActionEvent e) {
  	lineCopy(true);
  }
  private void meiTrim_actionPerformed(ActionEvent e) {
  	lineCut(true);
  }
  private void meiPaste_actionPerformed(ActionEvent e) {
  	linePaste(true);
  }
  protected void meiHelp_actionPerformed(ActionEvent e) {
  btnF1_actionPerformed(null);
  }
  private void meiVersion_actionPerformed(ActionEvent e) {
  }
  /**
   * Help topic number used for this window.
   */
  protected long getMyHelpTopic() {
  	return 10010315;
  }
  
  
}
