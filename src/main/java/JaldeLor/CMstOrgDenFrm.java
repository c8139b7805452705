/*
 * A Swing entry screen for the copy-source voucher master. The user picks a category in the combo
 * and presses the display button. The matching COrgDenMst records are then read into a CMstArray
 * on a background task and shown 17 rows at a time. The user can edit the formal name, delete,
 * cut, copy or paste rows, and sort by three columns, and F8 writes the array back. All handlers
 * share MyArray, the scratch record Mst, TopIndex[Bodysu] (the absolute index of the first visible
 * row), CurrentIndex (the focused screen row) and IsHyoji. The array must be filled before any row
 * is drawn, because every screen row is backed by an array element.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcText;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;
import AlnoVel.IAcComboBoxModel;

import AcData.CAppInfo;
import AcData.CInputRestrict;
import AcData.CMstArray;
import AcData.MstRec.COrgDenMst;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CJalneNexRec;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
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

public class CMstOrgDenFrm
    extends CJaldeLorFrm {

  // Variables and parameters
  // ---------------------------------------------------------------------------
  // コンテナ
  JPanel contentPane;

  // フィールドグループ
  CFieldGroupEntry pnlFG = new CFieldGroupEntry();
  /**
   * Header panel (category combo and display button), body container, and the bordered body panel
   * that holds the column headings, row fields and scroll bar.
   */
  CFieldGroupSub pnlFGHdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGBdSub = new CFieldGroupSub();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();

  // 配列
  private CMstArray MyArray;
  /**
   * Scratch reference to the record being displayed, checked or created; dispLine and checkMeisho
   * read it instead of taking a parameter, so callers must assign it first.
   */
  COrgDenMst Mst;

  // 行数の定数化
  private int MaxMeisai = 17;

  Object svOrgDenRec;
  // ソート種別
  private int sortType = -1;
  /**
   * Sort type whose heading button last had its indicator set; setClearSortFlg compares it with
   * sortType to know which indicator to reset.
   */
  private int svSortType = -1;

  // ソート方向
  private boolean sortMeisho = false;
  /**
   * Per-column sort direction, flipped on each click of that column's heading; sortDisp clears the
   * flags of the other two columns.
   */
  private boolean sortDendt = false;
  private boolean sortSumBumon = false;

  // 現在選択中の分類
  private Object currentBunrui = null;

  // 部門管理ユーザー？
  private boolean isbumonkanri =
      CAppInfo.getAppInfo().isBumonKanri();

  // ヘッダ部 コンポーネント
  CAcCombo cmbBunrui = new CAcCombo();
  CAcButton btnHyoji = new CAcButton();
  JLabel jLabel7 = new JLabel();
  CAcText txtMeisho = new CAcText(2);
  CAcText txtDendt = new CAcText();
  CAcText txtDenno = new CAcText();
  CAcText txtSumBumon = new CAcText();
  JScrollBar bodyScrollBar = new JScrollBar();
  CAcButton btnMeisho = new CAcButton();
  CAcButton btnDendt = new CAcButton();
  JLabel lblDenno = new JLabel();
  CAcButton btnSumBumon = new CAcButton();

  /**
   * One component per visible row for each column, each sized by MaxMeisai; jbInit stores the
   * designed top-row fields in element 0.
   */
  CAcText[] txtmeisho = new CAcText[MaxMeisai];
  CAcText[] txtdendt = new CAcText[MaxMeisai];
  CAcText[] txtdenno = new CAcText[MaxMeisai];
  CAcText[] txtsumbumon = new CAcText[MaxMeisai];

  JMenuBar jMenuBar1 = new JMenuBar();
  JMenu menFile = new JMenu();
  JMenu menEdit = new JMenu();
  JMenu menHelp = new JMenu();
  JMenuItem meiClose = new JMenuItem();
  JMenuItem meiToroku = new JMenuItem();
  JMenuItem meiCopy = new JMenuItem();
  JMenuItem meiTrim = new JMenuItem();
  JMenuItem meiPaste = new JMenuItem();
  JMenuItem meiLineDel = new JMenuItem();
  JMenuItem meiTorikeshi = new JMenuItem();
  JMenuItem meiVersion = new JMenuItem();
  JMenuItem meiHelp = new JMenuItem();
  // 検索・サーバから読み込んだデータ数
  int cntRead = 0;

  // Method
  // ---------------------------------------------------------------------------

  // Constructor
  public CMstOrgDenFrm() throws CAcInstanceException {
    // Order matters: the array is built with its record filter, its listener is attached, and it
    // is initialized before jbInit builds the screen that reads from it. CAcException is rethrown
    // as CAcInstanceException; any other exception is only printed, and construction continues.
    try {

      // 配列の初期化
      MyArray = new CMstArray() {
        // Record filter for the array: a record is kept only when isBelongtomyBumon accepts it.
        protected boolean isValidMstRec(CJalneNexRec r) {
          COrgDenMst m = (COrgDenMst) r;
          if (isBelongtomyBumon(m)) {
            return true;
          } else {
            return false;
          }
        }
      };
      // 配列のイベント処理
      myArrayListenerShori();
      // Lets processWindowEvent receive the window-closing event.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);

      MyArray.initializeMst();
      MyArray.init(9245, COperationInfo.getPgID(this));

      jbInit();

      pnlFG.setup();

    } catch (CAcException ex) {
      throw new CAcInstanceException(ex);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // GUI Initializer
  public void jbInit() throws Exception {

    // フレームパネル
    contentPane = (JPanel) getContentPane();
    // Null layout: every component below is placed by its absolute bounds on a fixed 800 by 600
    // frame.
    contentPane.setLayout(null);
    contentPane.setBackground(CAcConstantMst.COLOR_PNL1);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle("コピー元伝票マスタ登録");

    // フィールドグループ ここから

    pnlFG.setBodyInterval(20);
    pnlFG.setOpaque(true);
    pnlFG.setBounds(new Rectangle( -4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);

    pnlFGHdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGHdSub.setOpaque(true);
    pnlFGHdSub.setBounds(new Rectangle(30, 50, 730, 38));
    pnlFGHdSub.setLayout(null);
    pnlFGHdSub.setBackground(CAcConstantMst.COLOR_PNL1);

    pnlFGSub.setOpaque(true);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setBounds(new Rectangle(0, 90, 800, 390));
    pnlFGSub.setLayout(null);

    pnlFGBdSub.setBounds(new Rectangle(30, 5, 730, 377));
    pnlFGBdSub.setLayout(null);
    pnlFGBdSub.setOpaque(true);
    pnlFGBdSub.setBorder(BorderFactory.createEtchedBorder());
    pnlFGBdSub.setBackground(CAcConstantMst.COLOR_PNL1);

    // フィールドグループ ここまで

    // 分類コンボボックス
    cmbBunrui.setBounds(new Rectangle(69, 8, 147, 21));

    // 表示ボタン
    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setOpaque(true);
    btnHyoji.setMargin(new Insets(2, 0, 2, 0));
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(236, 8, 80, 21));
    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    // ラベル「分類」
    jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel7.setText("分類");
    jLabel7.setBounds(new Rectangle(35, 8, 33, 18));
    jLabel7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    // 正式名称　表示部
    txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtMeisho.setFont(CAcConstant.FONT_CHAR);
    txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
    txtMeisho.setBounds(new Rectangle(35, 30, 259, 20));

    // 伝票日付　表示部
    txtDendt.setMargin(CAcConstant.MARGIN_CHAR);
    txtDendt.setFont(CAcConstant.FONT_CHAR);
    txtDendt.setHorizontalAlignment(SwingConstants.LEFT);
    txtDendt.setBounds(new Rectangle(297, 30, 104, 20));

    // 伝票番号　表示部
    txtDenno.setMargin(CAcConstant.MARGIN_CHAR);
    txtDenno.setHorizontalAlignment(SwingConstants.RIGHT);
    txtDenno.setFont(CAcConstant.FONT_NUM);
    txtDenno.setBounds(new Rectangle(404, 30, 82, 20));

    // 集計部門　表示部
    txtSumBumon.setMargin(CAcConstant.MARGIN_CHAR);
    txtSumBumon.setHorizontalAlignment(SwingConstants.LEFT);
    txtSumBumon.setFont(CAcConstant.FONT_CHAR);
    txtSumBumon.setBounds(new Rectangle(489, 29, 122, 20));
    txtSumBumon.setAcEditable(false);

    // スクロールバー
    bodyScrollBar.setVisibleAmount(5);
    // Initial scroll settings only; setbodyScrollBar replaces value, extent, minimum and maximum
    // with the array bounds once rows are displayed.
    bodyScrollBar.setMinimum(1);
    bodyScrollBar.setMaximum(MaxMeisai - 1);
    bodyScrollBar.setBlockIncrement(MaxMeisai);
    bodyScrollBar.setBorder(BorderFactory.createLoweredBevelBorder());
    bodyScrollBar.setBounds(new Rectangle(612, 30, 20, 340));
    bodyScrollBar.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        bodyScrollBar_adjustmentValueChanged(e);
      }
    });

    // 正式名称ボタン
    btnMeisho.setText("正式名称");
    btnMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
    btnMeisho.setHorizontalAlignment(SwingConstants.CENTER);
    btnMeisho.setBounds(new Rectangle(35, 5, 259, 21));
    btnMeisho.setOpaque(true);
    btnMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnMeisho.setForeground(Color.white);

    // 伝票日付ボタン
    btnDendt.setText("伝票日付");
    btnDendt.setFont(CAcConstant.FONT_BODYLITERAL);
    btnDendt.setHorizontalAlignment(SwingConstants.CENTER);
    btnDendt.setBounds(new Rectangle(297, 5, 104, 21));
    btnDendt.setOpaque(true);
    btnDendt.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnDendt.setForeground(Color.white);

    // 伝票番号ラベル
    lblDenno.setText("伝票番号");
    lblDenno.setFont(CAcConstant.FONT_BODYLITERAL);
    lblDenno.setHorizontalAlignment(SwingConstants.CENTER);
    lblDenno.setBounds(new Rectangle(404, 5, 82, 21));
    lblDenno.setOpaque(true);
    lblDenno.setBackground(CAcConstantMst.COLOR_LITERAL);
    lblDenno.setForeground(Color.white);
    lblDenno.setBorder(BorderFactory.createEtchedBorder());

    // 集計部門ボタン
    btnSumBumon.setBounds(new Rectangle(489, 4, 122, 21));
    btnSumBumon.setText("集計部門");
    btnSumBumon.setFont(CAcConstant.FONT_BODYLITERAL);
    btnSumBumon.setHorizontalAlignment(SwingConstants.CENTER);
    btnSumBumon.setOpaque(true);
    btnSumBumon.setBackground(CAcConstantMst.COLOR_LITERAL);
    btnSumBumon.setForeground(Color.white);

    // ファイルメニュー
    menFile.setText("ファイル（F）");
    menFile.setMnemonic('F');
    menFile.setBackground(CAcConstantMst.COLOR_PNL1);

    meiClose.setText("終了（X）");
    meiClose.setMnemonic('X');
    meiClose.setBackground(CAcConstantMst.COLOR_PNL1);
    meiClose.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiClose_actionPerformed(e);
      }
    });
    meiToroku.setText("登録（S）");
    meiToroku.setMnemonic('S');
    meiToroku.setBackground(CAcConstantMst.COLOR_PNL1);
    // Ctrl+S runs registration; Ctrl+C, Ctrl+X and Ctrl+V below map to row copy, cut and paste.
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
        InputEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);

    // 編集メニュー

    meiCopy.setText("コピー（C）");
    meiCopy.setMnemonic('C');
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
        InputEvent.CTRL_MASK, false));
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り（T）");
    meiTrim.setMnemonic('T');
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
        InputEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け（P）");
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
        InputEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiLineDel.setText("行削除（D）");
    meiLineDel.setMnemonic('D');
    meiLineDel.setBackground(CAcConstantMst.COLOR_PNL1);
    meiLineDel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiLineDel_actionPerformed(e);
      }
    });
    meiTorikeshi.setText("取消（K）");
    meiTorikeshi.setMnemonic('K');
    meiTorikeshi.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTorikeshi.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTorikeshi_actionPerformed(e);
      }
    });
    menEdit.setText("編集（E）");
    menEdit.setMnemonic('E');
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);

    // ヘルプメニュー

    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiVersion_actionPerformed(e);
      }
    });
    meiHelp.setText("ヘルプ（H）");
    meiHelp.setMnemonic('H');
    meiHelp.setBackground(CAcConstantMst.COLOR_PNL1);
    meiHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiHelp_actionPerformed(e);
      }
    });

    menHelp.setText("ヘルプ（H）");
    menHelp.setMnemonic('H');
    menHelp.setBackground(CAcConstantMst.COLOR_PNL1);

    //最大桁数の設定
    setMaxKetasu();

    //表示・入力可否
    txtDendt.setAcEditable(false);
    txtDenno.setAcEditable(false);
    txtSumBumon.setAcEditable(false);

    // 最上段テキストボックスを配列に格納
    txtmeisho[0] = txtMeisho;
    txtdendt[0] = txtDendt;
    txtdenno[0] = txtDenno;
    txtsumbumon[0] = txtSumBumon;

    // パネルにコンポーネントを配置する
    contentPane.add(pnlFG, null);

    pnlFG.add(pnlFGHdSub, null);
    pnlFGHdSub.add(cmbBunrui, null);
    pnlFGHdSub.add(btnHyoji, null);
    pnlFGHdSub.add(jLabel7, null);

    pnlFG.add(pnlFGSub, null);
    pnlFGSub.add(pnlFGBdSub, null);
    pnlFGBdSub.add(btnMeisho, null);
    pnlFGBdSub.add(btnDendt, null);
    pnlFGBdSub.add(lblDenno, null);
    pnlFGBdSub.add(btnSumBumon, null);
    pnlFGBdSub.add(txtmeisho, null);
    pnlFGBdSub.add(txtdendt, null);
    pnlFGBdSub.add(txtdenno, null);
    pnlFGBdSub.add(txtsumbumon, null);
    pnlFGBdSub.add(bodyScrollBar, null);

    // メニューの配置

    menFile.add(meiToroku);
    menFile.add(meiClose);
    jMenuBar1.add(menFile);
    jMenuBar1.add(menEdit);
    jMenuBar1.add(menHelp);
    this.setJMenuBar(jMenuBar1);

    menEdit.add(meiCopy);
    menEdit.add(meiTrim);
    menEdit.add(meiPaste);
    menEdit.addSeparator();
    menEdit.add(meiLineDel);
    menEdit.add(meiTorikeshi);
    menHelp.add(meiHelp);

    // フィールドグループ初期化
    setEntryFrmItems(pnlFG, MaxMeisai, 1, cmbBunrui, txtmeisho);

    // エントリコンポーネントにイベントを附加
    addListeners();

    // 明細部の色をセットする
    pnlFG.setBackColor(null, CAcConstantMst.COLOR_BODY1, 2, 0);

    // フィールドグループタイプ指定  ここから

    pnlFG.setModeSensitive(true);
    pnlFG.setModeSensitive(txtdendt, false);
    pnlFG.setModeSensitive(txtdenno, false);
    pnlFG.changeMode(false, null);

    // フィールドグループタイプ指定  ここまで

    // 修正フラグクリア
    setModified(false);

    // ソートボタンの設定
    setSortButton();

  }

  public void setTitleLabels() {
    // The title label is set from the frame title before the parent class finishes the labels.
    lblTitle.setText(getTitle());
    super.setTitleLabels();
    setMstFrame();
  }

  protected void setFunctionButton() {
    // Passes F2, F5, F6, F9, F10 and F11 to setEnabledFunctionButton before the parent class
    // finishes setting up the function buttons.
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF10);
    setEnabledFunctionButton(btnF11);
    super.setFunctionButton();
  }

  protected void processWindowEvent(WindowEvent e) {

    // Closing asks assureModify first; when it returns false the frame stays open. The closing
    // event is never passed to the parent handler, while every other window event is.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {

      // 選択行をクリアする
      clearSelectedLine();

      boolean rtn = false;
      rtn = assureModify();
      if (rtn) {

        dispose();
      }
    } else {
      super.processWindowEvent(e);
    }

  }

  // Event methods

  // Scroll Bar Changed Event
  void bodyScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
    // Scroll-bar moves are handed to the shared handler in the parent frame.
    onScrollBarChanged(e);

  }

  // メニュー 登録
  void meiToroku_actionPerformed(ActionEvent e) {
    // Menu items reuse the function-key handlers and pass a null event. For F3 this means the
    // Shift branch, which needs a non-null event, is never taken from the menu.
    btnF8_actionPerformed(null);

  }

  //メニュー 終了
  void meiClose_actionPerformed(ActionEvent e) {
    btnF12_actionPerformed(null);
  }

  //メニュー コピー
  void meiCopy_actionPerformed(ActionEvent e) {
    lineCopy(true);
  }

  //メニュー 切り取り
  void meiTrim_actionPerformed(ActionEvent e) {
    lineCut(true);

  }

  //メニュー 貼り付け
  void meiPaste_actionPerformed(ActionEvent e) {
    linePaste(true);
  }

  // メニュー 行削除
  void meiLineDel_actionPerformed(ActionEvent e) {
    btnF3_actionPerformed(null);

  }

  //メニュー 取消
  void meiTorikeshi_actionPerformed(ActionEvent e) {
    btnF7_actionPerformed(null);
  }

  //メニュー ヘルプ
  void meiHelp_actionPerformed(ActionEvent e) {
    btnF1_actionPerformed(null);
  }

  // メニュー バージョン情報
  void meiVersion_actionPerformed(ActionEvent e) {

    //do nothing
  }

  // Show

  public void show() {

    // コンボ作成
    IAcComboBoxModel cm = new COrgDenMst().getBunruiCM();
    cmbBunrui.setModel(cm);
    if (cm.getSize() > 0) {

      cmbBunrui.setSelectedIndex(0);
    }

    currentBunrui = cmbBunrui.getSelectedItem();

    // Draws all rows as blank before the frame appears; on the empty array this appends 17 blank
    // records.
    dispContents(0);
    super.show();

  }

  public void setMaxKetasu() {
    txtMeisho.setMaxLen(40);
  }

  // ビジネスメソッド

  // 部門管理ユーザーのとき、自部門のレコードかどうか
  private boolean isBelongtomyBumon(COrgDenMst p) {
    // Users without department management see every record; otherwise canModifyBySumBumon decides,
    // using the summary department codes from InputRestrict.
    boolean b = false;
    if (!isbumonkanri) {
      b = true;
      return b;
    }

    b = p.canModifyBySumBumon(InputRestrict.getSumBumonCDs());

    return b;
  }

//  画面表示
  public void dispContents(int index) {

    // The focused component is captured before rows are rewritten and handed back through
    // fakeFocusGain afterwards.
    JComponent fromFocusCompo = pnlFG.fakeFocusLost();

    TopIndex[Bodysu] = index;
    int maxIndex = MyArray.getMaxIndex();

    for (int i = 0; i < MaxMeisai; i++) {

      // Absolute array index for screen row i; with index 3, rows 0 to 16 show records 3 to 19.
      int cuz = i + TopIndex[Bodysu];

      if (cuz < maxIndex) {
        Mst = (COrgDenMst) MyArray.get(cuz);
        if (!Mst.isBlank()) {
          dispLine(i);
        } else {
          dispBlankLine(i);
        }
      } else {
        // maxIndex was read before the loop, so each row past it appends a fresh blank record and
        // the array grows by one per such row. For example, with 10 records and index 0, rows 10
        // to 16 add 7 blanks.
        createNewMst();
        MyArray.add(Mst);
        dispBlankLine(i);
      }

    }
    setbodyScrollBar();

    pnlFG.fakeFocusGain(fromFocusCompo);
  }

//  メイン部KeyPressedにて
  public boolean onBodyEndShori(int direction, int modify) {
    // Supplies the array's bounds to the parent's end-of-body handling.
    return super.onBodyEndShori(direction, modify,
        MyArray.getMinIndex(), MyArray.getMaxIndex());
  }

  // イベントハンドラ

  // ボタンの時のみの対応
  public JComponent onEnteredShori(SyreLiaEvent e) {

    boolean newDataFlg = false;
    COrgDenMst svMst = null;
    // EnteredShoriで使用する絶対行の取得
    // 最下段から新頁登録されるパターンあり、
    int cz = (CurrentIndex < 0 ?
              TopIndex[Bodysu] :
              TopIndex[Bodysu] + CurrentIndex);

    // The record under the cursor is remembered only in edit mode, to decide after a sort whether
    // focus follows that record.
    if (CurrentIndex >= 0 && IsHyoji) {
      svMst = (COrgDenMst) MyArray.get(CurrentIndex + TopIndex[Bodysu]);
    }

    // 表示ボタンの時、処理対象変更する。
    if (e.Source == btnHyoji) {

      btnHyoji_entered(e);
      return super.onEnteredShori(e);
    }

    // 閲覧モードの時のみ実行する。
    if (IsHyoji &
        (e.Source == btnMeisho
        | e.Source == btnDendt
        | e.Source == btnSumBumon
        )
        ) {
      isException = false;
      try {
        // The array is given the current absolute index before sorting, and getCurrentIndex is
        // read after it, so focus can follow the same record to its new position.
        MyArray.setCurrentIndex(cz);

        if (e.Source == btnMeisho) {
          btnMeisho_entered();
        } else if (e.Source == btnDendt) {
          btnDendt_entered();
        } else if (e.Source == btnSumBumon) {
          btnSumBumon_entered();
        }
      } catch (CAcException ex) {
        CMsgBox.show(this, ex);
        newDataFlg = false;
        isException = true;
        NextCompo = getCurrentCompo();
      }

      if (!isException) {
        if (e.Source == btnMeisho) {
          // Indicator value 1 when the column's flag is true after the sort, 2 when false.
          btnMeisho.setSortFlg( (sortMeisho ? 1 : 2));
        } else if (e.Source == btnDendt) {
          btnDendt.setSortFlg( (sortDendt ? 1 : 2));
        } else if (e.Source == btnSumBumon) {
          btnSumBumon.setSortFlg( (sortSumBumon ? 1 : 2));
        }
        newDataFlg = true;
      }
    }

    if (newDataFlg) {
      // Resets the indicator of a previously sorted column if the sort column changed.
      setClearSortFlg();

      if (svMst != null && !svMst.isBlank()) {
        // A non-blank record is followed to its new screen row; for a blank row focus stays on the
        // same screen row.
        NextCompo = getCurrentCompo(getScrIndexReDisp(MyArray.getCurrentIndex()));
      } else {
        // 空白行の場合は、現在の画面行のままにする。
        NextCompo = getCurrentCompo();

      }

    }
    return super.onEnteredShori(e);
  }

//  フォーカス取得時、ボタンのコントロールを行う。
  public void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);

    // Menu and function-key states are recomputed whenever focus moves.
    btnControl();

  }

//  確定時、
  public void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);

    MyArray.hello();

    // e.Index is the screen row, so adding the top index gives the array index.
    int cuzIndex = e.Index + TopIndex[Bodysu];

    // The array copy is updated only when the field changed and the event came from a body row.
    if (e.ChangeFlg & CurrentIndex >= 0) {
      MyArray.update(cuzIndex);
    }

    // Mst is the confirmed row's record, or null when the index falls outside the array.
    if (MyArray.getMinIndex() <= cuzIndex & cuzIndex < MyArray.getMaxIndex()) {
      Mst = (COrgDenMst) MyArray.get(cuzIndex);
    } else {
      Mst = null;
    }

    // エラーチェック
    if (e.Source == txtmeisho) {
      checkMeisho(e);
    }

    // Enter on the name field of the last screen row scrolls down one line when records remain
    // below. For example, with top 0, row 16 and 30 records, 16 is less than 29, so rows 1 to 17
    // are shown. Focus stays on the last row either way.
    if (e.Index >= 0 && e.Command.equals("ENTER")) {
      if (e.Source == txtmeisho && e.Index == MaxMeisai - 1) {
        if (e.Index + TopIndex[Bodysu] < MyArray.getMaxIndex() - 1) {
          dispContents(TopIndex[Bodysu] + 1);
        }
        NextCompo = txtmeisho[MaxMeisai - 1];
      }
    }
  }

  //   変更時
  public void onChangedShori(SyreLiaEvent e) {
    // Any change in a body row (Index 0 or more) marks the screen modified; header changes do not.
    if (!isModified() & e.Index >= 0) {
      setModified(true);
    }

    // 分類コンボ対応
    if (e.Index < 0 && e.Source == cmbBunrui) {
      if (currentBunrui != null && !assureModify()) {
        cmbBunrui.acSetSelectedItem(currentBunrui);
        return;
      }
      if (IsHyoji) {
        releaseLock();
        clearScreen();
      }
      currentBunrui = cmbBunrui.getSelectedItem();
    }

    btnControl();

  }

  // 各フィールドグループの設定
  public void setFieldToPaint() {
    super.setFieldToPaint();
    // Name through number are the painted columns; the summary-department column is left out.
    pnlFG.SttCompo = txtmeisho;
    pnlFG.EndCompo = txtdenno;
    pnlFG.MinIndex = MyArray.getMinIndex();

  }

  // 行がブランクかどうかの判定
  public boolean lineIsBlank(int cuzIndex) {
    return ( (COrgDenMst) MyArray.get(cuzIndex)).isBlank();
  }

  // 行データの取得
  public Object getLineObject(int cuzIndex) {
    return MyArray.get(cuzIndex);
  }

  //  行削除時処理
  public void deleteLine(int deletedCount, int lastRow) {
    // Removes the array element at lastRow minus deletedCount; for example, lastRow 20 and
    // deletedCount 2 removes index 18.
    MyArray.remove(lastRow - deletedCount);
  }

  // KeyＰressed処理
  public void this_keyPressed(KeyEvent e) {
    // Keys are handled with the array bounds, then button states are refreshed and any row
    // selection is cleared.
    super.this_keyPressed(e, MyArray.getMinIndex(), MyArray.getMaxIndex());
    btnControl();
    clearSelectedLine();
  }

  // ボタン押下時、current行更新しないようにする。

  public boolean isCurrentSet(SyreLiaEvent e) {
    // Clicks on the three sort headings must not move the current row, because onEnteredShori
    // needs the row that was current before the click.
    if (e.Source == btnMeisho || e.Source == btnDendt
        || e.Source == btnSumBumon) {
      return false;
    } else {
      return true;
    }

  }

  // フレームが閉じる前の処理をする。
  public void dispose() {

    // Background receiving is stopped before the array is terminated and the frame disposed.
    MyArray.stopReceiving();
    MyArray.terminateMst();

    super.dispose();
  }

  /**
   * Ｆ３行削除を制御する。
   * CurrentIndexのコントロールはスーパーにおいて行う。
   */

  public void btnF3_actionPerformed(ActionEvent e) {

    // With Shift held and a real key event, F3 acts as the parent's back-side function, which
    // btnControl ties to the cut menu state.
    if (e != null && IsShiftPressed) {
      super.btnF3_actionPerformed(e);
      return;
    }
    // 選択行表示をクリアする。
    clearSelectedLine();

    if (btnF3.isEnabled()) {

      // A row is removed only when its record allows deletion; the same page is then redrawn, so
      // the rows below move up.
      if ( ( (COrgDenMst) MyArray.get(TopIndex[Bodysu] + CurrentIndex)).
          canDelete()) {
        MyArray.remove(TopIndex[Bodysu] + CurrentIndex);

        dispContents(TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();

      }
    }

  }

  // ファンクションキー　F7/取消
  public void btnF7_actionPerformed(ActionEvent e) {
    clearSelectedLine();
    // Cancel discards the displayed records only after assureModify agrees, then returns focus to
    // the category combo.
    if (!assureModify()) {
      getCurrentCompo().requestFocus();
      return;
    }
    releaseLock();
    clearScreen();
    cmbBunrui.requestFocus();

  }

  // 配列更新処理
  public void btnF8_actionPerformed(ActionEvent e) {

    // 選択行表示をクリアする。
    clearSelectedLine();
    getCurrentCompo().requestFocus();

    // 登録時の入力チェック
    if (!finalCheck()) {
      // Registration stops at the first row that fails finalCheck; lineIsErr has already shown the
      // message and focused the row.
      return;
    }

    if (CMsgBox.show(this, 51, "",
                     CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
      getCurrentCompo().requestFocus();
      return;
    }

    // CatchEx is reset so only a failure from this update is reported; the update runs inside
    // CAcWait, and any exception is stored and shown once it returns.
    CatchEx = null;
    setWaitCursor();
    new CAcWait(this, CMessages.getMessage(58), null) {
      public void execute() {
        try {
          MyArray.update();
        } catch (CAcException e) {
          CatchEx = e;
        }
      }
    }.go();
    Object result = null;
    setNormalCursor();
    if (CatchEx != null) {
      CMsgBox.show(getFrame(), CatchEx);
      return;
    }
    // The modified flag is cleared only after a successful update.
    setModified(false);

  }

  // ファンクションキー　F12/終了
  public void btnF12_actionPerformed(ActionEvent e) {

    // 選択行表示をクリアする。
    clearSelectedLine();
    // Exit closes the frame only when assureModify allows it.
    if (assureModify()) {
      dispose();
    } else {
      getCurrentCompo().requestFocus();
    }

  }

  // 空白行用の新規レコード作成
  private void createNewMst() {

    // Blank record used to pad screen rows; string fields start empty rather than null.
    Mst = new COrgDenMst();
    Mst.SeishikiMeisho = "";
    Mst.HyojiMeisho = "";
    Mst.NumberKey = "";
    Mst.KanaKey = "";
    Mst.RomanKey = "";
    Mst.SumBumonCD = "";
    Mst.PatternCD = "";

  }

  // 画面表示
  private void dispLine(int i) {

    // Puts the row into edit mode and fills it from Mst, so Mst must already hold this row's
    // record.
    pnlFG.changeMode(i, true, null);

    // 正式名称　の表示
    txtmeisho[i].setText(Mst.SeishikiMeisho);

    // 伝票日付の表示
    if (Mst.DenDate != null) {
      // A record flagged IsKessan shows its date with the "(決)" suffix.
      if (Mst.IsKessan) {
        txtdendt[i].setText(Mst.DenDate.format() + " (決)");
      } else {
        txtdendt[i].setText(Mst.DenDate.format());
      }
    } else {
      txtdendt[i].setText("");
    }

    // 伝票番号の表示
    if (Mst.DenNo > 0) {
      txtdenno[i].setText(String.valueOf(Mst.DenNo));
    } else {
      txtdenno[i].setText("");
    }

    // The summary-department column is filled only for department-managed users. A record with no
    // resolved department but a non-blank code other than "0000" shows MUKO_LITERAL.
    if (isbumonkanri) {

      //集計部門の表示
      if (Mst.SumBumon != null) {
        txtsumbumon[i].setText(Mst.SumBumon.HyojiMeisho);
      } else {
        if (Mst.SumBumonCD != null && !Mst.SumBumonCD.trim().equals("")
            && !Mst.SumBumonCD.equals("0000")) {
          txtsumbumon[i].setText(CInputRestrict.MUKO_LITERAL);
        } else {
          txtsumbumon[i].setText("");

        }
      }
    } else {
      // 表示なし
      txtsumbumon[i].setText("");

    }

  }

  // 空白のときの画面表示
  private void dispBlankLine(int i) {
    // Returns the row to non-edit mode and empties all four columns.
    pnlFG.changeMode(i, false, null);

    txtmeisho[i].setText("");
    txtdendt[i].setText("");
    txtdenno[i].setText("");
    txtsumbumon[i].setText("");

  }

  // スクロールバーの設定
  private void setbodyScrollBar() {

    // Sets value to the top index, extent to 17, and the range to the array's minimum and maximum
    // index.
    bodyScrollBar.setValues(TopIndex[Bodysu],
                            MaxMeisai,
                            MyArray.getMinIndex(),
                            MyArray.getMaxIndex());
  }

  //  MyArrayEvent追加
  private void myArrayListenerShori() {

    // Called while the array receives records: each read and the close of receiving resize the
    // scroll range, and the close also ends the busy state with any receiving error.
    MyArray.addEventListener(new IThreadListener() {
      // 取得時
      public void onRead(int i) {
        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
                                MyArray.getMinIndex(), MyArray.getMaxIndex());

      }

      // 受信終了時
      public void onClosed(CAcException e) {

        bodyScrollBar.setValues(TopIndex[Bodysu], MaxMeisai,
                                MyArray.getMinIndex(), MyArray.getMaxIndex());
        setEndThread(e);

      }
    });
  }

  //エラーチェック
  private void checkMeisho(SyreLiaEvent e) {

    // A blank name shows message 7 beside the field and stores an empty name. Otherwise the name
    // is stored right-trimmed into Mst, which onConfirmShori set from the row.
    if (CSjis.AcTrim(txtmeisho[e.Index].getText()).equals("")) {
      setErrMsgLabel(txtmeisho[e.Index], CMessages.getMessage(7));
      Mst.SeishikiMeisho = "";
    } else {
      Mst.SeishikiMeisho = CSjis.AcRightTrim(txtmeisho[e.Index].getText());
    }
  }

  // 表示ボタンClick
  private void btnHyoji_entered(SyreLiaEvent e) {
    // Nothing happens without a selected category or when the user keeps unsaved edits; then focus
    // stays on the display button.
    if (currentBunrui == null) {
      return;
    }
    if (!assureModify()) {
      NextCompo = btnHyoji;
      return;
    }

    readMyArrayfromSvr();
  }

  // 配列読込後の画面表示
  private void readMyArrayfromSvr() {
    // Clears the previous array before reading, then starts the busy state so the listener's
    // onClosed can end it.
    txtmeisho[TopIndex[Bodysu]].requestFocus();
    NextCompo = txtmeisho[TopIndex[Bodysu]];
    releaseLock();
    CatchEx = null;
    cntRead = 0;
    setStartThread();

    new CAcWait(this, CMessages.getMessage(57), null) {
      public void execute() {
        try {
          // The read key is derived from the selected category's text through
          // COrgDenMst.getBunrui; read returns how many records arrived.
          String key = String.valueOf(COrgDenMst.getBunrui(currentBunrui.toString()));
          cntRead = MyArray.read(key, MaxMeisai);
        } catch (CAcException e) {
          CatchEx = e;
        }
      }
    }.go();
    Object result = null;
    // On a read failure the error is shown, the busy state ended and the array cleared; the screen
    // stays in its previous mode.
    if (CatchEx != null) {
      CMsgBox.show(getFrame(), CatchEx);
      setEndThread();
      releaseLock();
      return;
    }

    // Thread終了処理
    if (!MyArray.isReceiving()) {
      setEndThread();
    } else {
      setEndReading();
    }

    // 該当なし

    if (cntRead <= 0) {
      CMsgBox.show(this, 4194339, "",
                   "CMstOrgDenFrm");
      releaseLock();
      return;

    }
    // 画面編集モード化
    IsHyoji = true;
    ExecMode = MODE_MODIFY;
    pnlFG.changeMode(true, null);
    // 配列取り出し
    int max = MyArray.getMaxIndex();
    int min = MyArray.getMinIndex();
    // Only the first 17 records are drawn. For example, with min 0, 5 records fill rows 0 to 4 and
    // 12 blank records are appended; 40 records fill all 17 rows with none appended.
    if (max >= MaxMeisai) {
      max = MaxMeisai;
    }

    TopIndex[Bodysu] = min;
    int i = 0;
    for (int cuz = min; cuz < max; cuz++) {
      Mst = (COrgDenMst) MyArray.get(cuz);
      dispLine(i++);
    }
    while (i < MaxMeisai) {
      createNewMst();
      MyArray.add(Mst);
      dispBlankLine(i++);
    }

    setbodyScrollBar();
    clearSort();
    setModified(false);
    setEnabledHeaderBtn(false);
    // ボタンコントロール
    btnControl();

  }

  // エラーreturn  true
  private boolean lineIsErr(int cuz) {

    // Only the formal name is checked. A blank name focuses that record's screen row and shows
    // message 7 with detail text 16.
    boolean detailErr = false;
    boolean eachErr = false;

    int errmsgcode = 0;
    int detailcode = 0;
    COrgDenMst newOrgMst;
    newOrgMst = (COrgDenMst) MyArray.get(cuz);

    // 正式名称　チェック
    if (newOrgMst.SeishikiMeisho == null ||
        CSjis.AcTrim(newOrgMst.SeishikiMeisho).equals("")) {
      detailErr = true;
      int scrIdx = getScrIndexReDisp(cuz);
      txtmeisho[scrIdx].requestFocus();
      errmsgcode = 7;
      detailcode = 16;
    }

    // エラーメッセージの表示
    String dtlmsg = "";
    if (detailcode > 0) {
      dtlmsg = CMessages.getMessage(detailcode);
    }
    if (errmsgcode != 0) {
      CMsgBox.show(this, errmsgcode, dtlmsg, "CMstOrgDenFrm");
    }

    return detailErr | eachErr;
  }

//  ************************************************************************
//  メニュー処理
  // Ｆボタン　enableの判定

  protected boolean islocalF3enabled() {

    boolean enabled = false;

    // F3 is enabled only when the focused row maps to an existing array element whose record
    // allows deletion.
    int cuzIndex = TopIndex[Bodysu] + CurrentIndex;

    // 格納済み配列に対する処理
    if (MyArray != null && MyArray.getMinIndex() <= cuzIndex &&
        cuzIndex < MyArray.getMaxIndex()) {

      // 行削除
      if ( ( (COrgDenMst) MyArray.get(cuzIndex)).canDelete()) {
        enabled = true;
      }

    }

    return enabled;

  }

  //   ＊＊行カット貼り付け ------------------------------------------------

  // 行のカット
  protected boolean canTrimLine(int cuzIndex) {

    // Cutting follows the same rule as deletion.
    COrgDenMst rec = (COrgDenMst) getLineObject(cuzIndex);
    if (rec.canDelete()) {
      // 未使用 ===============================================
      return true;
      // 使用済 ================================================
    } else {
      return false;

    }

  }

  // ファンクション＆メニューボタンコントロール
  protected void btnControl() {

    // コピー
    meiCopy.setEnabled(isCopyEnabled());
    // 貼り付け
    meiPaste.setEnabled(isPasteEnabled());
    // カット
    meiTrim.setEnabled(isCutEnabled());

    // With Shift held, F2, F3 and F4 mirror the copy, cut and paste menu states; otherwise F3 and
    // F4 use their own checks. The menus then follow F3, F7 and F8.
    if (IsShiftPressed) {

      btnF2.setEnabled(meiCopy.isEnabled());
      btnF3.setEnabled(meiTrim.isEnabled());
      btnF4.setEnabled(meiPaste.isEnabled());

      setBackSideFunctionVisible();
    } else {

      // F3削除
      btnF3.setEnabled(isF3enabled());

      // F4入力
      btnF4.setEnabled(isF4enabled());
    }

    // F7　取消
    btnF7.setEnabled(isF7enabled());

    // F8　登録
    btnF8.setEnabled(isF8enabled());

    // メニュー
    meiLineDel.setEnabled(btnF3.isEnabled());

    meiTorikeshi.setEnabled(btnF7.isEnabled());

    meiToroku.setEnabled(btnF8.isEnabled());

  }

  // ソート処理

  private void clearSort() {
    // sortType of -1 means no sort; setClearSortFlg then resets the last sorted column's
    // indicator.
    sortType = -1;
    sortMeisho = false;
    sortDendt = false;
    sortSumBumon = false;
    setClearSortFlg();
  }

  // 正式名称
  private void btnMeisho_entered()throws CAcException {

    // The flag is flipped before sorting. A first click turns false into true and sorts kind 5
    // with asc true.
    sortMeisho = !sortMeisho;
    try {
      sortDisp(5, sortMeisho);

    } catch (CAcException ex) {
      throw ex;
    }
  }

  // 伝票日付
  private void btnDendt_entered() throws CAcException {

    // Date heading: flips sortDendt and sorts kind 14 with the new value.
    sortDendt = !sortDendt;
    try {
      sortDisp(14, sortDendt);

    } catch (CAcException ex) {

      throw ex;
    }
  }

  // 集計部門
  private void btnSumBumon_entered()throws CAcException {

    // Summary-department heading: flips sortSumBumon and sorts kind 10 with the new value.
    sortSumBumon = !sortSumBumon;
    try {

      sortDisp(10, sortSumBumon);

    } catch (CAcException ex) {

      throw ex;
    }
  }

  private void sortDisp(int kind, boolean asc) throws CAcException {

    // Only the chosen column keeps its direction. For example, after a name sort the date button
    // clears sortMeisho, so the next name click again sorts with asc true.
    sortType = kind;
    sortMeisho = (sortType == 5 ? asc : false);
    sortDendt = (sortType == 14 ? asc : false);
    sortSumBumon = (sortType == 10 ? asc : false);

    try {
      MyArray.sort(kind, asc);
    } catch (CAcException ex) {
      // A failed sort clears all sort state before the exception goes back to onEnteredShori.
      clearSort();
      throw ex;
    }
    // 表示
    dispContents(TopIndex[Bodysu]);

  }

  // Variable ソートフラグ設定
  private void setClearSortFlg() {

    // Example: svSortType 5 and sortType 14 reset the name button's indicator to 0 and record 14.
    if (svSortType != sortType) {
      switch (svSortType) {
        case 5:
          btnMeisho.setSortFlg(0);
          break;
        case 14:
          btnDendt.setSortFlg(0);
          break;
        case 10:
          btnSumBumon.setSortFlg(0);
          break;
        default:
          break;
      }
      svSortType = sortType;
    }
  }

  //ローカルメソッド

  //配列クリア_ロック解除を含む
  private boolean releaseLock() {

    // Receiving is stopped before clearAll. A failure shows the error and returns false, and the
    // array may then still hold records.
    MyArray.stopReceiving();
    try {
      MyArray.clearAll();
    } catch (CAcException ex) {
      CMsgBox.show(this, ex);
      return false;

    }
    return true;

  }

  // 画面初期化
  private void clearScreen() {
    // Redraws from index 0 on the cleared array, which appends blank records for all 17 rows, then
    // resets mode, sort and the display button.
    dispContents(0);
    setModified(false);
    IsHyoji = false;
    ExecMode = 0;
    clearSort();
    pnlFG.changeMode(false, null);
    setEnabledHeaderBtn(true);

  }

  // 登録時のチェックを行う
  private boolean finalCheck() {

    // Blank rows are skipped, so padding records never block registration.
    int min = MyArray.getMinIndex();
    int max = MyArray.getMaxIndex();
    for (int i = min; i < max; i++) {
      Mst = (COrgDenMst) MyArray.get(i);

      if (lineIsBlank(i)) {
        continue;
      }

      if (lineIsErr(i)) {
        return false;
      }
    }

    return true;

  }

  // ヘッダ部のボタンの制御
  private void setEnabledHeaderBtn(boolean b) {

    // The display button is disabled while records are shown, so a new category must go through
    // cancel or a combo change.
    btnHyoji.setEnabled(b);
  }

  //  ソートボタンの状態を初期化
  private void setSortButton() {
    final Color SORT_IN = CAcConstantMst.COLOR_SORTEDGE1;
    final Color SORT_OUT = CAcConstantMst.COLOR_SORTEDGE2;
    final Color SORT_BG = CAcConstantMst.COLOR_PNL1;

    // Triangle size and offset shared by all three sort headings.
    final int TRI_SIZE = 9;
    final int START_X = 7;
    final int START_Y = 7;

    btnMeisho.setSort(SORT_IN, SORT_OUT, SORT_BG
                      , TRI_SIZE, START_X, START_Y);
    btnDendt.setSort(SORT_IN, SORT_OUT, SORT_BG
                     , TRI_SIZE, START_X, START_Y);
    btnSumBumon.setSort(SORT_IN, SORT_OUT, SORT_BG
                        , TRI_SIZE, START_X, START_Y);
  }

  protected long getMyHelpTopic() {
    // Returns 0 as this frame's help topic.
    return 0;

  }

}
