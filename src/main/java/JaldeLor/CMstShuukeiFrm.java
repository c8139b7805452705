/*
 * Maintains a tree of summary-item master records in an 800x600 Swing entry frame. The constructor
 * creates a CMstTreeArray, registers its thread listener, opens the master network connection and
 * initializes the array. It then lays out the screen with a tree on the left and two name fields
 * on the right. Entering the 表示 button reads every record from the server in a CAcWait and wraps
 * the array in a CEditTreeModel shown by the tree. Selecting a node loads its formal and short
 * names into the fields, and confirming a field writes the edit back into that record. F8 checks
 * every record and then updates the server, while cancel, close and dispose stop receiving and
 * release the array.
 */
package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcScrollPane;
import AlnoVel.CAcWait;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CEditTreeModel;
import AcData.CMstTreeArray;
import AcData.CSingleSelectionTree;
import AcData.MstRec.CKamokuGrpMst;
import AcData.MstRec.CMstRec;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CSjis;
import CmData.IThreadListener;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

//*********************************************************************
// 集計項目マスタ登録フレームクラス
//*********************************************************************
/**
 * 集計項目マスタ登録フレームクラスです。
 */
public class CMstShuukeiFrm extends CJaldeLorFrm {
    /**
     * Taken from the frame in jbInit and given a null layout, so every child below is placed by
     * the absolute bounds set there.
     */
    JPanel contentPane;
    /**
     * Root entry panel; its changeMode switches the two mode-sensitive name fields between
     * editable and locked, and setFieldToPaint sets its paint range.
     */
    CFieldGroupEntry pnlFG = new CFieldGroupEntry();
    CFieldGroupSub pnlFGSub = new CFieldGroupSub();
    /**
     * Record array behind the tree; it is created first in the constructor because the listener
     * registration, initializeMst and init all act on it.
     */
    private CMstTreeArray MyArray;       // 集計項目マスタ
    /**
     * Record currently selected in the tree; dispContents and onConfirmShori refresh it, and
     * checkSeimeisho and checkHyojimeisho write into it only while it is non-null.
     */
    CKamokuGrpMst Mst; // 選択中の集計項目マスタ
    CAcScrollPane scpShukei = new CAcScrollPane();
    /**
     * Null until the first read that returns records; each such read replaces it with a new model
     * over MyArray.
     */
    CEditTreeModel RefTreeKamokuGrp;
    CSingleSelectionTree treKamokuGrp = new CSingleSelectionTree();
    CAcRefText txtSeishikiMeisho = new CAcRefText(2);
    CAcRefText txtHyojiMeisho = new CAcRefText(2);
    CAcButton btnHyoji = new CAcButton();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JMenuBar jMenuBar1 = new JMenuBar();
    JMenu menFile = new JMenu();
    JMenu menEdit = new JMenu();
    JMenu menHelp = new JMenu();
    JMenuItem meiToroku = new JMenuItem();
    JMenuItem meiClose = new JMenuItem();
    JMenuItem meiCopy = new JMenuItem();
    JMenuItem meiTrim = new JMenuItem();
    JMenuItem meiPaste = new JMenuItem();
    JMenuItem meiTorikeshi = new JMenuItem();
    JMenuItem meiHelp = new JMenuItem();
    JMenuItem meiVersion = new JMenuItem();

  /**
   * Record count from the latest full read; reset to 0 before each read, and a result of 0 or less
   * shows a message instead of building the tree.
   */
  int cntRead = 0;

//*********************************************************************
// コンストラクタ
//*********************************************************************
  public CMstShuukeiFrm() throws CAcInstanceException {
    // The order matters: the array exists before its listener and network setup, and it is
    // initialized before the screen is built.
    try {
          //★★★ 親配列オブジェクトの作成_START ★★★
          MyArray = new CMstTreeArray();
          myArrayListenerShori();
          enableEvents(AWTEvent.WINDOW_EVENT_MASK);
          //★★★ 親配列オブジェクトの作成_END ★★★

          //★★ ネットワークの設定_START ★★
          MyArray.initializeMst(); // ★ 実際のネットワーク接続設定
          //★★ ネットワークの設定_END ★★

          //★★★ 集計項目マスタの初期化_START ★★★
          MyArray.init(82945, COperationInfo.getPgID(this));
          // The tree starts without a model, so nothing shows until 表示 loads the records.
          treKamokuGrp.setModel(null);
          //★★★ 集計項目マスタの初期化_END ★★★

          //★★★ 画面デザインの設定_START ★★★
          jbInit();
          // Runs after jbInit, once every child component has been added to the panel.
          pnlFG.setup();
          //★★★ 画面デザインの設定_END ★★★
    }
    catch (CAcException e) {                        // 例外チェイン
        // A CAcException is wrapped so the caller sees construction fail; any other exception is
        // only printed, and the frame is still returned.
        throw new CAcInstanceException(e);
    }
    catch (Exception e) {
        e.printStackTrace();
    }
  }

//*********************************************************************
// 画面デザイン設定メソッド（コンポーネントの配置、属性セット等）
//*********************************************************************
  public void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    contentPane.setLayout(null);
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setTitle("集計項目マスタ登録");
    pnlFG.setBounds(new Rectangle(-4, 0, 796, 588));
    pnlFG.setLayout(null);
    pnlFG.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFG.setOpaque(true);
    pnlFGSub.setBounds(new Rectangle(0, 45, 800, 430));
    pnlFGSub.setLayout(null);
    pnlFGSub.setBackground(CAcConstantMst.COLOR_PNL1);
    pnlFGSub.setOpaque(true);
    scpShukei.setBounds(new Rectangle(40, 44, 360, 372));
    // The tree pane is 360x372 at (40,44) inside the sub panel, just below the 表示 button at y=12.
    scpShukei.setVerticalScrollBarPolicy(22);

    btnHyoji.setFont(CAcConstant.FONT_CHAR);
    btnHyoji.setOpaque(true);
    btnHyoji.setMargin(new Insets(2, 0, 2, 0));
    btnHyoji.setText("表示");
    btnHyoji.setBounds(new Rectangle(40, 12, 80, 21));

    btnHyoji.setBackground(CAcConstantMst.COLOR_BLUEBTN);
    btnHyoji.setForeground(CAcConstantMst.COLOR_ENABLE_T);

    txtSeishikiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtSeishikiMeisho.setBounds(new Rectangle(516, 70, 190, 20));
    txtSeishikiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    txtHyojiMeisho.setBounds(new Rectangle(516, 110, 121, 20));
    txtHyojiMeisho.setFont(CAcConstant.FONT_CHAR);
    txtHyojiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
    jLabel7.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel7.setText("正式名称");
    jLabel7.setBounds(new Rectangle(445, 70, 52, 18));
    jLabel7.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);
    jLabel8.setBounds(new Rectangle(445, 110, 30, 18));
    jLabel8.setText("略称");
    jLabel8.setFont(CAcConstant.FONT_BODYLITERAL);
    jLabel8.setForeground(CAcConstantMst.COLOR_FOREG_BLUE);

    treKamokuGrp.setOpaque(true);
    // Any change of selection refills the name fields through dispContents.
    treKamokuGrp.addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(TreeSelectionEvent e) {treKamokuGrp_valueChanged(e);}
    });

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
    // Ctrl+S gives the same action as F8, via meiToroku_actionPerformed.
    meiToroku.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK, false));
    meiToroku.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiToroku_actionPerformed(e);
      }
    });
    jMenuBar1.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.setText("コピー（C）");
    meiCopy.setMnemonic('C');
    // Ctrl+C, Ctrl+X and Ctrl+V map to the line copy, cut and paste helpers through the edit menu
    // items.
    meiCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK, false));
    meiCopy.setBackground(CAcConstantMst.COLOR_PNL1);
    meiCopy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiCopy_actionPerformed(e);
      }
    });
    meiPaste.setText("貼り付け（P）");
    meiPaste.setMnemonic('P');
    meiPaste.setBackground(CAcConstantMst.COLOR_PNL1);
    meiPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_MASK, false));
    meiPaste.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiPaste_actionPerformed(e);
      }
    });
    meiTrim.setText("切り取り（T）");
    meiTrim.setMnemonic('T');
    meiTrim.setBackground(CAcConstantMst.COLOR_PNL1);
    meiTrim.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK, false));
    meiTrim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        meiTrim_actionPerformed(e);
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
    menEdit.setMnemonic('E');
    menEdit.setText("編集（E）");
    menEdit.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.setText("バージョン情報");
    meiVersion.setBackground(CAcConstantMst.COLOR_PNL1);
    meiVersion.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {meiVersion_actionPerformed(e);}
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

      // Caps the input at 30 characters for the formal name and 16 for the short name before the
      // fields are placed.
      setMaxKetasu(); // 入力可能最大桁数設定

      //---- 画面コントロールの配置 ----//
      contentPane.add(pnlFG, null);
      pnlFG.add(pnlFGSub,null);
      pnlFGSub.add(btnHyoji, null);
      scpShukei.getViewport().add(treKamokuGrp, null);
      pnlFGSub.add(scpShukei, null);
      pnlFGSub.add(txtSeishikiMeisho, null);
      pnlFGSub.add(txtHyojiMeisho, null);
      pnlFGSub.add(jLabel7, null);
      pnlFGSub.add(jLabel8, null);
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
      menEdit.add(meiTorikeshi);
      menHelp.add(meiHelp);
      //----- ツリーのプロパティ ---//
      treKamokuGrp.setEditable(false);
      //---- 画面コントロールの設定 ----//
      this.setEntryFrmItems(pnlFG, 0, 0, null, null);
      addListeners();
      // Marks both name fields to follow changeMode; changeMode(false) starts them locked until a
      // non-root node is selected.
      pnlFG.setModeSensitive(txtSeishikiMeisho, true);
      pnlFG.setModeSensitive(txtHyojiMeisho, true);
      pnlFG.changeMode(false, null);
      // Keeps the initial setup from counting as an unsaved edit for assureModify.
      setModified(false);
  } // end of jbInit()

//*********************************************************************
// タイトルラベルの設定
//*********************************************************************
  /** タイトルラベルを設定します。
   */
  protected void setTitleLabels() {
    // setMstFrame runs after super.setTitleLabels, so its master-screen button labels are applied
    // last.
    lblTitle.setText("集計項目マスタ登録");
    super.setTitleLabels();
    setMstFrame(); // マスタ画面用に専用ボタンラベルを変更します
  }
//*********************************************************************
// ファンクションボタンの設定
//*********************************************************************
  /** ファンクションボタンの状態を設定します（NORMAL操作用）
   */
  protected void setFunctionButton() {
    // Enables F2 to F6, F9 and F11 for this screen before the base class finishes the button
    // setup.
    setEnabledFunctionButton(btnF2);
    setEnabledFunctionButton(btnF3);
    setEnabledFunctionButton(btnF4);
    setEnabledFunctionButton(btnF5);
    setEnabledFunctionButton(btnF6);
    setEnabledFunctionButton(btnF9);
    setEnabledFunctionButton(btnF11);
    super.setFunctionButton();
  }
//*********************************************************************
// ウィンドウイベント受信処理（フレーム終了して戻る）
//*********************************************************************
  /** ウィンドウイベント受信処理（フレーム終了して戻る）
   * @param e ウィンドウイベント
   */
  protected void processWindowEvent(WindowEvent e) {
    // システム制御でこのフレームを終了するための条件
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // WINDOW_CLOSING is not passed to super; the frame closes only when assureModify agrees, and
      // otherwise it stays open.
      if (assureModify()) dispose();
    } else {
      super.processWindowEvent(e);
    }
  }
//*********************************************************************
// ペイント対象フィールドの設定
//*********************************************************************
  /** ペイント対象の開始・終了コンポーネントと最小インデックスを設定します。
   */
  protected void setFieldToPaint() {
      super.setFieldToPaint();
      pnlFG.SttCompo = null;  // 開始コンポーネント
      pnlFG.EndCompo = null;  // 終了コンポーネント
      // The minimum paint index comes from the record array, and there is no start or end
      // component limit.
      pnlFG.MinIndex = MyArray.getMinIndex();
  }

  public void show() {
      super.show();
  }

//*********************************************************************
// 画面処理
//*********************************************************************
  protected void dispContents(int i) {
    JComponent saveComp;
    // fakeFocusLost and fakeFocusGain bracket the refill, so the focused component is restored
    // after its text is replaced.
    saveComp = pnlFG.fakeFocusLost();
    Mst = (CKamokuGrpMst) treKamokuGrp.getLastSelectedPathComponent();
    // 未選択またはルート選択時は入力不可
    if (Mst == null || Mst == (CKamokuGrpMst)RefTreeKamokuGrp.getRoot() ){

        pnlFG.changeMode(false, null);
        txtSeishikiMeisho.setText( "" );
        txtHyojiMeisho.setText( "" );
    } else {
        pnlFG.changeMode(true, null);
        txtSeishikiMeisho.setText(Mst.SeishikiMeisho);
        txtHyojiMeisho.setText(Mst.HyojiMeisho);
    }
    pnlFG.fakeFocusGain(saveComp);
  }
    
  protected void setMaxKetasu() {
      // These lengths match the limits the input fields are given before placement in jbInit.
      txtSeishikiMeisho.setMaxLen(30);
      txtHyojiMeisho.setMaxLen(16);
  }  
//*********************************************************************
// 終了時の処理
//*********************************************************************
    /** フレームを終了します */
    public void dispose(){
    //★★★ サーバ受信待ちの取消_START ★★★
    MyArray.stopReceiving();
    //★★★ サーバ受信待ちの取消_END ★★★
    
    //★★★ ネットワークの終了_START ★★★
    MyArray.terminateMst();
    //★★★ ネットワークの終了_END ★★★
	super.dispose();
    }

//*********************************************************************
// イベントｗｈｅｎ ファンクション処理
//*********************************************************************
  /** [F7] 取消：変更確認後、ロックを解除して画面をクリアします。
   */
  protected void btnF7_actionPerformed(ActionEvent e) {
    // Nothing changes unless assureModify agrees; then the array is released and the screen
    // returns to its pre-read state.
    if (assureModify()) {
      releaseLock(); // すべてをロックを解除
      clearScreen();
    }
  }
  /** [F8] 登録（フレーム終了しません）。配列の内容をサーバに更新します。
   */
  protected void btnF8_actionPerformed(ActionEvent e) {
    getCurrentCompo().requestFocus();
    // The confirm box runs only after every record passes finalCheck; Cancel returns focus and
    // leaves the data as it is.
    if (!finalCheck()) return;

    if (CMsgBox.show(this, 51, "", CMsgBox.OKCANCEL) != CMsgBox.RTN_OK) {
        getCurrentCompo().requestFocus();
        return;
    }
    // CatchEx is cleared first so an old error cannot abort this save. The update runs inside
    // CAcWait, and any CAcException it throws is stored in CatchEx and checked right after go().
    CatchEx = null;
    setWaitCursor();

    ((CAcWait) new CAcWait(this, CMessages.getMessage(58), null) {
      public void execute() {
        try {
          MyArray.update();  // 更新
        } catch (CAcException e) {
          CatchEx = e;
        }
      }
    }).go();
    Object o = null;
    if (CatchEx != null) {
      setNormalCursor();
      CMsgBox.show(getFrame(), CatchEx);
      return;
    }
    setNormalCursor();
    // The modified flag is cleared only after a successful update; on failure the edits remain
    // marked as unsaved.
    setModified(false);
  }

  /** [F12] 終了
   */
  protected void btnF12_actionPerformed(ActionEvent e) {
    // Closes only after assureModify agrees; otherwise focus goes back to the current component.
    if (assureModify()) {
      dispose();
    } else {
      getCurrentCompo().requestFocus();
    }
  }

//*********************************************************************
// メニュー【登録】--- 登録（フレーム終了しません）。F8登録を呼びます。
//*********************************************************************
    void meiToroku_actionPerformed(ActionEvent e) {
      // The event is passed as null because the F8 handler does not read it.
      btnF8_actionPerformed(null);
    }

//*********************************************************************
// メニュー【終了】--- フレームを終了します
//*********************************************************************
    void meiClose_actionPerformed(ActionEvent e) {
      if (assureModify()) dispose();
    }

//*********************************************************************
// メニュー【切り取り】（編集系メニュー）
//*********************************************************************
    private void meiTrim_actionPerformed(ActionEvent e) {
      lineCut(true);
    }

//*********************************************************************
// メニュー【コピー】（編集系メニュー）
//*********************************************************************
    private void meiCopy_actionPerformed(ActionEvent e) {
      lineCopy(true);
    }

//*********************************************************************
// メニュー【貼り付け】（編集系メニュー）
//*********************************************************************
    private void meiPaste_actionPerformed(ActionEvent e) {
        linePaste(true);
    }

//*********************************************************************
// メニュー【取消】--- F7取消を呼びます
//*********************************************************************
    void meiTorikeshi_actionPerformed(ActionEvent e) {
        // Same confirm, release and clear sequence as the F7 key.
        btnF7_actionPerformed(null); // F7取消に準ずる
    }

//*********************************************************************
// メニュー【バージョン情報】未実装
//*********************************************************************
    void meiVersion_actionPerformed(ActionEvent e) {
        }

//*********************************************************************
// メニュー【ヘルプ】
//*********************************************************************
    void meiHelp_actionPerformed(ActionEvent e) {
        // Help is routed to the inherited F1 handler.
        btnF1_actionPerformed(null); // 上位フレームクラスの処理を使います
    }

//*********************************************************************
// Entryイベントから呼ばれる

//*********************************************************************
// 各コンポーネントのChanged時処理
//*********************************************************************
    protected void onChangedShori(SyreLiaEvent e) {
    // Button and menu states are recomputed on every change, and only short-name edits are
    // mirrored into the tree as they are typed.
    super.onChangedShori(e);
        //デフォルト編集系メニューの更新
    btnControl();
    if (e.Source == txtHyojiMeisho) {
      reflectToTree();
      }
    }

  /**
   * Copy, cut and paste menu items follow the base-class checks, and the register and cancel items
   * follow F8 and F7.
   */
  protected void btnControl() {
    // 編集系メニューの有効性について
    meiCopy.setEnabled(isCopyEnabled());
    meiTrim.setEnabled(isCutEnabled());
    meiPaste.setEnabled(isPasteEnabled());
    // ファンクションボタンの有効性をキーボードシフト時のみ変えます
    if (IsShiftPressed) {
      btnF2.setEnabled(meiCopy.isEnabled());	// Ｃｏｐｙ
	  btnF3.setEnabled(meiTrim.isEnabled());    // Ｃｕｔ
	  btnF4.setEnabled(meiPaste.isEnabled());        // Ｐａｓｔｅ
      setBackSideFunctionVisible();
    }

		btnF7.setEnabled(isF7enabled());
		btnF8.setEnabled(isF8enabled());

    // メニューボタンの有効性はファンクションボタンに合わせます
		meiToroku.setEnabled(btnF8.isEnabled());
    meiTorikeshi.setEnabled(btnF7.isEnabled());
  }

//*********************************************************************
// 各コンポーネントのFocusGet時処理
//*********************************************************************
  protected void onFocusGetShori(SyreLiaEvent e) {
    super.onFocusGetShori(e);
    btnControl();
    }

//*********************************************************************
// 各コンポーネントのEntered時処理
//*********************************************************************
  protected JComponent onEnteredShori(SyreLiaEvent e) {
    // Entering 表示 reloads everything from the server. Focus then goes to the tree pane, and when a
    // model exists its root is selected, which locks the name fields through dispContents.
    if (e.Source == btnHyoji) {
      btnHyoji_entered();
      NextCompo = scpShukei;
      if (RefTreeKamokuGrp != null && RefTreeKamokuGrp.getRoot() != null) {
        RefTreeKamokuGrp.setSelectionNode(treKamokuGrp, RefTreeKamokuGrp.getRoot());
      }
    } 
    return super.onEnteredShori(e);
  }

//*********************************************************************
// 各コンポーネントのConfirm時処理
//*********************************************************************
  protected void onConfirmShori(SyreLiaEvent e) {
    super.onConfirmShori(e);
	MyArray.hello();
    // 変更があった場合は単一の配列要素を書き換えます
    if (e.ChangeFlg && (e.Source == txtSeishikiMeisho || e.Source == txtHyojiMeisho)) {
      CMstRec n = (CMstRec) getSelectedNode();
      if (n != null) MyArray.update(MyArray.indexOf(n));
    }
    // Mst is refreshed here so the field checks below write into the record that is currently
    // selected.
    if (!treKamokuGrp.isSelectionEmpty()) {
        Mst = (CKamokuGrpMst) treKamokuGrp.getLastSelectedPathComponent();
    } else {
        Mst = null;
    }
    
    // Each name field has its own check, and other sources are only handled by the superclass.
    if (e.Source == txtSeishikiMeisho) {
        checkSeimeisho( e );
    } else if (e.Source == txtHyojiMeisho) {
        checkHyojimeisho( e );
    }
  }

  /**
   * Returns null when nothing is selected, which makes the caller skip the single-record update.
   */
  private Object getSelectedNode() {
    TreePath selPath = treKamokuGrp.getSelectionPath();
    if (selPath == null) return null;
    return selPath.getLastPathComponent();
  }

//*********************************************************************
// key処理 --- keyPressedのみ
//*********************************************************************
  protected void this_keyPressed(KeyEvent e) {
  // Button states are recomputed after every key press, so the Shift-dependent F2 to F4 states
  // follow the keyboard.
  super.this_keyPressed(e,0,0);
  btnControl();
}

//*********************************************************************
// 各コンポーネント別の処理
//*********************************************************************
    private void btnHyoji_entered() {
      // 配列をサーバ全体から読み込む
      readMyArrayfromSvr();
    }
//*********************************************************************
// スレッドリスナー（親配列のスレッド）
//*********************************************************************
  private void myArrayListenerShori() {
      // onRead ignores the count; onClosed ends the thread state with the exception it receives.
      MyArray.addEventListener(new IThreadListener(){
          public void onRead(int cntRead) {
              }
          public void onClosed(CAcException e) {
            setEndThread(e);
            }
          });
  }
//*********************************************************************
// アルゴリズムメソッド
//*********************************************************************
    private void readMyArrayfromSvr() {
      // 前準備
      releaseLock();
      // Clears the error and count left by a previous read before the background read starts.
      CatchEx = null;
      cntRead = 0;
      setStartThread();
      ((CAcWait)new CAcWait(this, CMessages.getMessage(57), null) {
        public void execute() {
          try {
              // read(0) is used to load all records, and its return value becomes cntRead.
              cntRead = MyArray.read(0); // 全部を読み込む
            } catch (CAcException e) {CatchEx = e;} // キャッチした例外をフィールドに保存
          }
      }).go();

      Object o = null;
      // On a read error the thread state is ended, the error is shown and focus goes back to 表示;
      // the tree is left unchanged.
      if (CatchEx != null) {
        setEndThread();
        CMsgBox.show(getFrame(), CatchEx);
        NextCompo = btnHyoji;
        return;
      }

      // When the array is still receiving, setEndReading is used instead of setEndThread; the
      // listener's onClosed calls setEndThread with its exception.
      if (!MyArray.isReceiving()) {
	setEndThread();
      } else { // 受信継続中
	setEndReading();
      }

      // With no records the tree is not rebuilt. With records, IsHyoji is set, a new model wraps
      // MyArray, and 表示 is disabled until clearScreen enables it again.
      if (cntRead <= 0) {
        CMsgBox.show(this, 4194339, "", "CMstShuukeiFrm");
      } else {
        IsHyoji = true;
        RefTreeKamokuGrp = new CEditTreeModel(MyArray);
        treKamokuGrp.setModel(RefTreeKamokuGrp);
	setEnabledHeaderBtn(false);
        NextCompo = txtSeishikiMeisho;
      }

    }
  /** ツリーの選択変更時に内容を表示します
   */
  void treKamokuGrp_valueChanged(TreeSelectionEvent e) {
      dispContents( 0 );
  }

//==============
// 登録前に全マスタの入力チェックを行います
//==============
  private boolean finalCheck() {
    // Returns false at the first record that fails errMst, after that record has been selected and
    // its message shown.
    if ( !checkKamokuGrpMst( (CKamokuGrpMst)RefTreeKamokuGrp.getRoot() ) ) {
      return false;
    } else {
      return true;
    }
  }

//==============
// 配列中の科目グループマスタを順にチェックする
//==============
  private boolean checkKamokuGrpMst( CKamokuGrpMst n ){
    CKamokuGrpMst ptr;
    int i;
    // Scans every element of MyArray by index, not the tree, and stops at the first record with a
    // blank name.
    for (i=0;i<MyArray.size();i++) {
        ptr = (CKamokuGrpMst)MyArray.get(i);
        if ( errMst( ptr ) ) { 
            return false;
        }
    }
    return true;
  }

//==============
// 個々の科目グループマスタをチェックし、NGの時はtrueを返す
//==============
  private boolean errMst( CKamokuGrpMst n ){
     boolean nodeErr = false;
     boolean err1 = false;
     boolean err2 = false;
    String msg;
    int msgKind = 0, msgId = 0;

    // The formal name is checked before the short name, so each record gets at most one message.
    // For example, a formal name of "  " trims to "", which selects that node, focuses
    // txtSeishikiMeisho and shows message 16; the short name is then not checked.
    if( n.SeishikiMeisho == null || CSjis.AcTrim(n.SeishikiMeisho).equals("") ) {
       err1 = true;
       this.RefTreeKamokuGrp.setSelectionNode( this.treKamokuGrp, n );
       this.txtSeishikiMeisho.requestFocus();
       msgKind = 7;
       msgId = 16;
    } else if( n.HyojiMeisho == null || CSjis.AcTrim(n.HyojiMeisho).equals("") ) {
       err2 = true;
       this.RefTreeKamokuGrp.setSelectionNode( this.treKamokuGrp, n );
       this.txtHyojiMeisho.requestFocus();
       msgKind = 7;
       msgId = 17;
    }
    // A message id of 0 gives an empty text, and a kind of 0 shows no box, so a record with both
    // names present passes silently.
    msg = (msgId>0) ? CMessages.getMessage(msgId) : "";
    if (msgKind != 0) {
      CMsgBox.show(this, msgKind, msg, "CMstShuukeiFrm");
    }
    nodeErr = err1 | err2;

    return nodeErr;

  }

//
//
// 各コンポーネントの抜け処理
//
//
  private void checkSeimeisho( SyreLiaEvent e ) {
    // A blank formal name shows an error label and stores "". Otherwise the text is right-trimmed
    // before storing, so "AB  " becomes "AB" and leading spaces are kept.
    if (Mst != null) {
      if (CSjis.AcTrim(txtSeishikiMeisho.getText()).equals("")) {
        setErrMsgLabel(txtSeishikiMeisho, CMessages.getMessage(7));
        Mst.SeishikiMeisho = "";
      } else {
        Mst.SeishikiMeisho = CSjis.AcRightTrim(txtSeishikiMeisho.getText());
      }  
      // 表示名称が空ならば正式名称を入れます
      if (CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
        // A blank short name takes the formal name just stored, and the tree label is updated;
        // when both are blank the short name becomes "".
        txtHyojiMeisho.setText(Mst.SeishikiMeisho);
     	Mst.HyojiMeisho = txtHyojiMeisho.getText();
     	reflectToTree();
	  }
    }
  }

  private void checkHyojimeisho( SyreLiaEvent e ) {
    if (Mst != null) {
      // Same rule as the formal name: blank stores "" with an error label, and any other value is
      // right-trimmed.
      if (CSjis.AcTrim(txtHyojiMeisho.getText()).equals("")) {
        setErrMsgLabel(txtHyojiMeisho, CMessages.getMessage(7));
        Mst.HyojiMeisho = "";
      } else {
        Mst.HyojiMeisho = CSjis.AcRightTrim(txtHyojiMeisho.getText());
      }
    }
  }

//*********************************************************************
// 指定マスタのすべてのエレメントのロックを解除する
//*********************************************************************
    private boolean releaseLock() {
      // Receiving is stopped before clearAll, which releases the locks and empties the array. A
      // failure shows a message and returns false.
      MyArray.stopReceiving();
      try {
        MyArray.clearAll(); // ロックを解除して配列を消す
      } catch (CAcException e){
        CMsgBox.show(this, e);
        return false;
      }
      return true;
    }


    private void clearScreen(){
        // Drops the tree model, enables 表示 again, clears the modified flag and IsHyoji, and
        // focuses 表示 so the data can be read again.
        treKamokuGrp.setModel(null);
	setEnabledHeaderBtn(true);
	setModified(false);
	IsHyoji = false;
	btnHyoji.requestFocus();
    }

    private void setEnabledHeaderBtn( boolean fl ) {
	btnHyoji.setEnabled(fl);
    }

//*********************************************************************
// Entry以外のツリー関連のメソッド
//*********************************************************************
  private void reflectToTree() {
    CMstRec currentNode;
    // Does nothing without a selection. Otherwise it copies the untrimmed field text into the
    // node's short name, and valueForPathChanged makes the tree show the new label.
    if (!treKamokuGrp.isSelectionEmpty()) {
      currentNode = (CMstRec) treKamokuGrp.getLastSelectedPathComponent();
      currentNode.HyojiMeisho = txtHyojiMeisho.getText();
      RefTreeKamokuGrp.valueForPathChanged(treKamokuGrp.getSelectionPath(), currentNode);
    }
  }
  
protected long getMyHelpTopic() { return 10010308L; }
}
